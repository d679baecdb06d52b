/*
 * Supplies the StoreCategoryListContract.View held by a StoreCategoryListModule. get() delegates
 * to the static provideMainActivity, which calls the module and refuses a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListContract;

public final class StoreCategoryListModule_ProvideMainActivityFactory implements Factory<StoreCategoryListContract.View> {
  private final StoreCategoryListModule module;

  public StoreCategoryListModule_ProvideMainActivityFactory(StoreCategoryListModule module) {
    this.module = module;
  }

  @Override
  public StoreCategoryListContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreCategoryListModule_ProvideMainActivityFactory create(StoreCategoryListModule module) {
    return new StoreCategoryListModule_ProvideMainActivityFactory(module);
  }

  public static StoreCategoryListContract.View provideMainActivity(StoreCategoryListModule instance) {
    // If the module gives back null, Preconditions.checkNotNull throws NullPointerException with
    // this message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
