/*
 * Sets the presenter on an OrderHistoryConfirmActivity that already exists. injectMembers takes
 * one presenter from the stored Provider and hands it to the static setter, which assigns it
 * straight to the activity's field. A caller that already holds a presenter can use the setter on
 * its own.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryConfirmActivity_MembersInjector implements MembersInjector<OrderHistoryConfirmActivity> {
  private final Provider<OrderHistoryConfirmContract.Presenter> orderHistoryConfirmPresenterProvider;

  public OrderHistoryConfirmActivity_MembersInjector(Provider<OrderHistoryConfirmContract.Presenter> orderHistoryConfirmPresenterProvider) {
    this.orderHistoryConfirmPresenterProvider = orderHistoryConfirmPresenterProvider;
  }

  public static MembersInjector<OrderHistoryConfirmActivity> create(Provider<OrderHistoryConfirmContract.Presenter> orderHistoryConfirmPresenterProvider) {
    return new OrderHistoryConfirmActivity_MembersInjector(orderHistoryConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryConfirmActivity instance) {
    // A presenter is requested on every call, so re-injecting an activity overwrites the field
    // with whatever the Provider returns then.
    injectOrderHistoryConfirmPresenter(instance, orderHistoryConfirmPresenterProvider.get());
  }

  public static void injectOrderHistoryConfirmPresenter(OrderHistoryConfirmActivity instance, OrderHistoryConfirmContract.Presenter orderHistoryConfirmPresenter) {
    // The field is written directly, so it must be visible to this class in the same package; a
    // private field would not compile.
    instance.orderHistoryConfirmPresenter = orderHistoryConfirmPresenter;
  }
}
