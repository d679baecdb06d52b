/*
 * Supplies the order-history list view held by OrderHistoryListModule. get() and the static
 * provideMainActivity both call the module's provideMainActivity and throw a NullPointerException
 * with a fixed message when it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListContract;

public final class OrderHistoryListModule_ProvideMainActivityFactory implements Factory<OrderHistoryListContract.View> {
  private final OrderHistoryListModule module;

  /**
   * Stores the module only. The view is fetched from it anew on each get().
   */
  public OrderHistoryListModule_ProvideMainActivityFactory(OrderHistoryListModule module) {  
    this.module = module;
  }

  @Override
  public OrderHistoryListContract.View get() {
    return provideMainActivity(module);  }

  public static OrderHistoryListModule_ProvideMainActivityFactory create(OrderHistoryListModule module) {  
    return new OrderHistoryListModule_ProvideMainActivityFactory(module);
  }

  public static OrderHistoryListContract.View provideMainActivity(OrderHistoryListModule instance) {  
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
