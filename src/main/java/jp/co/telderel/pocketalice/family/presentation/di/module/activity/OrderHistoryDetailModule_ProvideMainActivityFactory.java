/*
 * Supplies the order-history detail view held by OrderHistoryDetailModule. Both get() and the
 * static provideMainActivity call the module's provideMainActivity and throw a
 * NullPointerException with a fixed message when it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailContract;

public final class OrderHistoryDetailModule_ProvideMainActivityFactory implements Factory<OrderHistoryDetailContract.View> {
  private final OrderHistoryDetailModule module;

  /**
   * Only keeps the module reference. The module is not consulted until get() runs, and it is
   * consulted again on every call.
   */
  public OrderHistoryDetailModule_ProvideMainActivityFactory(OrderHistoryDetailModule module) {  
    this.module = module;
  }

  @Override
  public OrderHistoryDetailContract.View get() {
    return provideMainActivity(module);  }

  public static OrderHistoryDetailModule_ProvideMainActivityFactory create(OrderHistoryDetailModule module) {  
    return new OrderHistoryDetailModule_ProvideMainActivityFactory(module);
  }

  public static OrderHistoryDetailContract.View provideMainActivity(OrderHistoryDetailModule instance) {  
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
