/*
 * Builds the order-history list presenter from a view and four use cases. The constructor or
 * create stores the module and five providers. Each get() resolves the providers in declaration
 * order and passes the results to the static provideOrderHistoryListPresenter, which calls the
 * module's method of the same name and throws a NullPointerException if it returns null. The view
 * provider is normally the one built from the module's provideMainActivity, so a null view would
 * already fail in that factory.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListContract;

public final class OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory implements Factory<OrderHistoryListContract.Presenter> {
  private final OrderHistoryListModule module;

  /**
   * Resolved first on each get(), ahead of the use cases, because arguments are evaluated left to
   * right.
   */
  private final Provider<OrderHistoryListContract.View> orderHistoryListViewProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Assigns the module and the providers without calling any of them, so no dependency is created
   * until get().
   */
  public OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory(
      OrderHistoryListModule module,
      Provider<OrderHistoryListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.orderHistoryListViewProvider = orderHistoryListViewProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public OrderHistoryListContract.Presenter get() {
    // Calls all five providers on every invocation and caches nothing. Two get() calls therefore
    // reach the module twice and may yield different presenters.
    return provideOrderHistoryListPresenter(module, orderHistoryListViewProvider.get(), orderHistoryListUseCaseProvider.get(), loginUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());  }

  public static OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory create(
      OrderHistoryListModule module,
      Provider<OrderHistoryListContract.View> orderHistoryListViewProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    // Mirrors the constructor argument for argument, so the component can build the factory
    // through a static call.
    return new OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory(module, orderHistoryListViewProvider, orderHistoryListUseCaseProvider, loginUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Callable without a factory when the dependencies are already resolved. The parameter order
   * must match the module method's parameters.
   */
  public static OrderHistoryListContract.Presenter provideOrderHistoryListPresenter(
      OrderHistoryListModule instance,
      OrderHistoryListContract.View orderHistoryListView,
      OrderHistoryListUseCase orderHistoryListUseCase,
      LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {  
    // The module's result is checked here. A null presenter raises a NullPointerException with the
    // quoted message rather than being handed to the caller.
    return Preconditions.checkNotNull(instance.provideOrderHistoryListPresenter(orderHistoryListView, orderHistoryListUseCase, loginUseCase, hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
