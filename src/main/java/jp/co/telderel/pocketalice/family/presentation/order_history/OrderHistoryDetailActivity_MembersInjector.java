/*
 * Sets the presenter on an OrderHistoryDetailActivity that already exists. injectMembers takes one
 * presenter from the stored Provider and hands it to the static setter, which writes it directly
 * into the activity's field. Callers already holding a presenter can use the setter alone.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryDetailActivity_MembersInjector implements MembersInjector<OrderHistoryDetailActivity> {
  private final Provider<OrderHistoryDetailContract.Presenter> orderHistoryDetailPresenterProvider;

  public OrderHistoryDetailActivity_MembersInjector(Provider<OrderHistoryDetailContract.Presenter> orderHistoryDetailPresenterProvider) {
    this.orderHistoryDetailPresenterProvider = orderHistoryDetailPresenterProvider;
  }

  public static MembersInjector<OrderHistoryDetailActivity> create(Provider<OrderHistoryDetailContract.Presenter> orderHistoryDetailPresenterProvider) {
    return new OrderHistoryDetailActivity_MembersInjector(orderHistoryDetailPresenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryDetailActivity instance) {
    // The Provider is queried on each injection, so re-injecting an activity replaces the field
    // with the newly returned presenter.
    injectOrderHistoryDetailPresenter(instance, orderHistoryDetailPresenterProvider.get());
  }

  public static void injectOrderHistoryDetailPresenter(OrderHistoryDetailActivity instance, OrderHistoryDetailContract.Presenter orderHistoryDetailPresenter) {
    instance.orderHistoryDetailPresenter = orderHistoryDetailPresenter;
  }
}
