/*
 * Builds OrderHistoryListPresenter objects from five Providers: the screen's View followed by four
 * use cases. get resolves each Provider once per call and constructs a new presenter. create wraps
 * ready Providers in a factory, and newInstance builds a presenter from values already held. Only
 * the Providers themselves are stored, so the factory keeps no presenter or dependency between
 * calls.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;

public final class OrderHistoryListPresenter_Factory implements Factory<OrderHistoryListPresenter> {
  /**
   * The View is the constructor's first argument, so the presenter gets its view when it is built.
   */
  private final Provider<OrderHistoryListContract.View> orderHistoryListViewProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Stores the Providers as given, without resolving or null-checking them.
   */
  public OrderHistoryListPresenter_Factory(
      Provider<OrderHistoryListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.orderHistoryListViewProvider = orderHistoryListViewProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public OrderHistoryListPresenter get() {
    // Calling get twice builds two presenters; whether they share use-case objects depends only on
    // what each Provider returns. The order follows the constructor: view, list use case, login,
    // image, base.
    return new OrderHistoryListPresenter(
        orderHistoryListViewProvider.get(),
        orderHistoryListUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static OrderHistoryListPresenter_Factory create(
      Provider<OrderHistoryListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new OrderHistoryListPresenter_Factory(
        orderHistoryListViewProvider,
        orderHistoryListUseCaseProvider,
        loginUseCaseProvider,
        hareImageUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Takes ready objects and skips the Providers, so nothing is fetched or cached here.
   */
  public static OrderHistoryListPresenter newInstance(
      OrderHistoryListContract.View orderHistoryListView,
      OrderHistoryListUseCase orderHistoryListUseCase, LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new OrderHistoryListPresenter(
        orderHistoryListView,
        orderHistoryListUseCase,
        loginUseCase,
        hareImageUseCase,
        basePresenterUseCase);
  }
}
