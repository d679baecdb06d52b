/*
 * Provides the StoreSelectNumberContract.View by asking StoreSelectNumberModule for it on every
 * get(); there are no further dependencies to resolve.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberContract;

public final class StoreSelectNumberModule_ProvideMainActivityFactory implements Factory<StoreSelectNumberContract.View> {
  private final StoreSelectNumberModule module;

  public StoreSelectNumberModule_ProvideMainActivityFactory(StoreSelectNumberModule module) {
    this.module = module;
  }

  @Override
  public StoreSelectNumberContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreSelectNumberModule_ProvideMainActivityFactory create(StoreSelectNumberModule module) {
    return new StoreSelectNumberModule_ProvideMainActivityFactory(module);
  }

  public static StoreSelectNumberContract.View provideMainActivity(StoreSelectNumberModule instance) {
    // A null from the module is converted into a NullPointerException with this message, so the
    // View binding never yields null.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
