/*
 * Supplies the StoreOrderHistListContract.View that a StoreOrderHistListModule returns, through
 * Dagger's Factory interface. Both get and the static provideMainActivity ask the module every
 * time. A null answer makes Preconditions.checkNotNull throw a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListContract;

public final class StoreOrderHistListModule_ProvideMainActivityFactory implements Factory<StoreOrderHistListContract.View> {
  /**
   * No view is cached, so each get calls the module again.
   */
  private final StoreOrderHistListModule module;

  public StoreOrderHistListModule_ProvideMainActivityFactory(StoreOrderHistListModule module) {
    this.module = module;
  }

  @Override
  public StoreOrderHistListContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreOrderHistListModule_ProvideMainActivityFactory create(
      StoreOrderHistListModule module) {
    return new StoreOrderHistListModule_ProvideMainActivityFactory(module);
  }

  public static StoreOrderHistListContract.View provideMainActivity(
      StoreOrderHistListModule module) {
    return Preconditions.checkNotNull(module.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
