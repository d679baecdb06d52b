/*
 * Sets the presenter on an OrderHistoryListActivity that already exists. injectMembers takes one
 * presenter from the stored Provider and passes it to the static setter, which assigns the
 * activity's field. The setter can also be called alone with a presenter the caller already has.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryListActivity_MembersInjector implements MembersInjector<OrderHistoryListActivity> {
  private final Provider<OrderHistoryListContract.Presenter> orderHistoryListPresenterProvider;

  public OrderHistoryListActivity_MembersInjector(Provider<OrderHistoryListContract.Presenter> orderHistoryListPresenterProvider) {
    this.orderHistoryListPresenterProvider = orderHistoryListPresenterProvider;
  }

  public static MembersInjector<OrderHistoryListActivity> create(Provider<OrderHistoryListContract.Presenter> orderHistoryListPresenterProvider) {
    return new OrderHistoryListActivity_MembersInjector(orderHistoryListPresenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryListActivity instance) {
    injectOrderHistoryListPresenter(instance, orderHistoryListPresenterProvider.get());
  }

  public static void injectOrderHistoryListPresenter(OrderHistoryListActivity instance, OrderHistoryListContract.Presenter orderHistoryListPresenter) {
    // Assignment is direct, so the activity's presenter field must not be private for this class
    // in the same package to reach it.
    instance.orderHistoryListPresenter = orderHistoryListPresenter;
  }
}
