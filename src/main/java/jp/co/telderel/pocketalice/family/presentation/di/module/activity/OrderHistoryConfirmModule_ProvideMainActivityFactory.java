/*
 * Supplies OrderHistoryConfirmContract.View to Dagger: each get() calls the static
 * provideMainActivity, which asks the held OrderHistoryConfirmModule for the view and refuses a
 * null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmContract;

public final class OrderHistoryConfirmModule_ProvideMainActivityFactory implements Factory<OrderHistoryConfirmContract.View> {
  private final OrderHistoryConfirmModule module;

  public OrderHistoryConfirmModule_ProvideMainActivityFactory(OrderHistoryConfirmModule module) {
    this.module = module;
  }

  @Override
  public OrderHistoryConfirmContract.View get() {
    return provideMainActivity(module);
  }

  public static OrderHistoryConfirmModule_ProvideMainActivityFactory create(
      OrderHistoryConfirmModule module) {
    return new OrderHistoryConfirmModule_ProvideMainActivityFactory(module);
  }

  public static OrderHistoryConfirmContract.View provideMainActivity(
      OrderHistoryConfirmModule instance) {
    // The module's result is checked before it is returned: null throws a NullPointerException
    // with this message rather than reaching code that injects the view.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
