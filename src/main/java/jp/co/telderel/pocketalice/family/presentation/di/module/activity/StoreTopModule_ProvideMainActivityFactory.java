/*
 * Supplies the store-top screen's StoreTopContract.View by calling provideMainActivity on the held
 * StoreTopModule each time get() runs, and throws NullPointerException if the module returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreTopContract;

public final class StoreTopModule_ProvideMainActivityFactory implements Factory<StoreTopContract.View> {
  private final StoreTopModule module;

  public StoreTopModule_ProvideMainActivityFactory(StoreTopModule module) {
    this.module = module;
  }

  @Override
  public StoreTopContract.View get() {
    // Delegates to the static form, so direct callers and get() share the same module call and
    // null check.
    return provideMainActivity(module);
  }

  public static StoreTopModule_ProvideMainActivityFactory create(StoreTopModule module) {
    return new StoreTopModule_ProvideMainActivityFactory(module);
  }

  public static StoreTopContract.View provideMainActivity(StoreTopModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
