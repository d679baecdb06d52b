/*
 * Builds StoreOrderHistListPresenter objects for Dagger from five providers: a view and four use
 * cases. The constructor and create only store the providers, and nothing is resolved until get()
 * runs. get() asks each provider for an instance in parameter order and passes them to the
 * presenter constructor. newInstance skips the providers and takes objects the caller has already
 * built.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

@SuppressWarnings("WeakerAccess")
public final class StoreOrderHistListPresenter_Factory implements Factory<StoreOrderHistListPresenter> {
  /**
   * Providers are held rather than instances, so each get() call resolves its dependencies
   * according to their own bindings.
   */
  private final Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  public StoreOrderHistListPresenter_Factory(
      Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    this.orderHistoryListViewProvider = orderHistoryListViewProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
  }

  @Override
  public StoreOrderHistListPresenter get() {
    // Arguments follow the constructor's parameter order: view, order-history use case, login,
    // base presenter, store. All five types differ, so a wrong order fails to compile rather than
    // silently swapping values.
    return new StoreOrderHistListPresenter(
        orderHistoryListViewProvider.get(),
        orderHistoryListUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        storeUseCaseProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor; it wraps the given providers without
   * calling any of them.
   */
  public static StoreOrderHistListPresenter_Factory create(
      Provider<StoreOrderHistListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    return new StoreOrderHistListPresenter_Factory(
        orderHistoryListViewProvider,
        orderHistoryListUseCaseProvider,
        loginUseCaseProvider,
        basePresenterUseCaseProvider,
        storeUseCaseProvider);
  }

  /** Proxies {@link StoreOrderHistListPresenter#StoreOrderHistListPresenter(StoreOrderHistListContract.View, OrderHistoryListUseCase, LoginUseCase, BasePresenterUseCase, StoreUseCase)}. */
  public static StoreOrderHistListPresenter newInstance(
      StoreOrderHistListContract.View orderHistoryListView,
      OrderHistoryListUseCase orderHistoryListUseCase,
      LoginUseCase loginUseCase,
      BasePresenterUseCase basePresenterUseCase,
      StoreUseCase storeUseCase) {
    // Constructs directly with no provider lookup, so every argument must already be resolved by
    // the caller.
    return new StoreOrderHistListPresenter(
        orderHistoryListView,
        orderHistoryListUseCase,
        loginUseCase,
        basePresenterUseCase,
        storeUseCase);
  }
}
