/*
 * Builds a StoreOrderHistListContract.Presenter by passing a view, an OrderHistoryListUseCase, a
 * LoginUseCase, a BasePresenterUseCase and a StoreUseCase to the module's
 * provideOrderHistoryListPresenter. The five Providers are stored unread at construction. Each get
 * pulls one value from each of them and calls the static provideOrderHistoryListPresenter. That
 * method can also be used on its own by callers that already hold the values, and it rejects a
 * null presenter through Preconditions.checkNotNull.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListContract;

public final class StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory implements Factory<StoreOrderHistListContract.Presenter> {
  private final StoreOrderHistListModule module;

  /**
   * This Provider supplies the view that the presenter is built around. It is asked for a value
   * only when get runs.
   */
  private final Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  /**
   * A LoginUseCase is part of this presenter's inputs, which is not the case for the name-print
   * presenters.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  public StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory(
      StoreOrderHistListModule module,
      Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    this.module = module;
    this.orderHistoryListViewProvider = orderHistoryListViewProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
  }

  @Override
  public StoreOrderHistListContract.Presenter get() {
    // The arguments are evaluated left to right, from the view through to the StoreUseCase. Every
    // call repeats the five lookups before the module is asked.
    return provideOrderHistoryListPresenter(module, orderHistoryListViewProvider.get(), orderHistoryListUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get(), storeUseCaseProvider.get());
  }

  public static StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory create(
      StoreOrderHistListModule module,
      Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    // Passes the arguments to the constructor in its own parameter order.
    return new StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory(module, orderHistoryListViewProvider, orderHistoryListUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider, storeUseCaseProvider);
  }

  public static StoreOrderHistListContract.Presenter provideOrderHistoryListPresenter(
      StoreOrderHistListModule module, StoreOrderHistListContract.View view,
      OrderHistoryListUseCase ohluc, LoginUseCase luc, BasePresenterUseCase bpuc,
      StoreUseCase suc) {
    // The module receives view, ohluc, luc, bpuc, suc in that order. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideOrderHistoryListPresenter(view, ohluc, luc, bpuc, suc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
