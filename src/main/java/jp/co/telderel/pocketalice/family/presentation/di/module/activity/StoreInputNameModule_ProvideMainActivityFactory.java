/*
 * Supplies the StoreInputNameContract.View held by a StoreInputNameModule. get() forwards to the
 * static provideMainActivity, which calls the module and rejects null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameContract;

public final class StoreInputNameModule_ProvideMainActivityFactory implements Factory<StoreInputNameContract.View> {
  private final StoreInputNameModule module;

  public StoreInputNameModule_ProvideMainActivityFactory(StoreInputNameModule module) {
    this.module = module;
  }

  @Override
  public StoreInputNameContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreInputNameModule_ProvideMainActivityFactory create(StoreInputNameModule module) {
    return new StoreInputNameModule_ProvideMainActivityFactory(module);
  }

  public static StoreInputNameContract.View provideMainActivity(StoreInputNameModule instance) {
    // If the module returns null, this throws NullPointerException with the given message, so a
    // null view never reaches the caller.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
