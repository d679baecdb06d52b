/*
 * Builds the order-history detail presenter by resolving five use-case providers and passing them
 * to OrderHistoryDetailModule.provideOrderHistoryDetailPresenter. The constructor or create stores
 * the module and the providers. Each get() resolves them in the order orderHistoryList,
 * basePresenter, hareImage, store, photoHistory and forwards them to the static method, which
 * rejects a null result. Unlike the confirm and list factories, this one takes no view provider,
 * so the module call receives only use cases.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailContract;

public final class OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory implements Factory<OrderHistoryDetailContract.Presenter> {
  private final OrderHistoryDetailModule module;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  /**
   * Only assigns references, so creating the factory triggers no provider and no module call.
   */
  public OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory(
      OrderHistoryDetailModule module,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    this.module = module;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
  }

  @Override
  public OrderHistoryDetailContract.Presenter get() {
    // Calls every provider on each invocation and keeps nothing. Whether the use cases are shared
    // or freshly built therefore depends on how those providers are bound.
    return provideOrderHistoryDetailPresenter(module, orderHistoryListUseCaseProvider.get(), basePresenterUseCaseProvider.get(), hareImageUseCaseProvider.get(), storeUseCaseProvider.get(), photoHistoryUseCaseProvider.get());  }

  public static OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory create(
      OrderHistoryDetailModule module,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {  
    // Same arguments, in the same order, as the constructor. Keeping that order aligned with the
    // module method is what lets get() pass them through unchanged.
    return new OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory(module, orderHistoryListUseCaseProvider, basePresenterUseCaseProvider, hareImageUseCaseProvider, storeUseCaseProvider, photoHistoryUseCaseProvider);
  }

  /**
   * Can be called directly with already-resolved use cases. The argument order mirrors the module
   * method's parameters.
   */
  public static OrderHistoryDetailContract.Presenter provideOrderHistoryDetailPresenter(
      OrderHistoryDetailModule instance,
      OrderHistoryListUseCase orderHistoryListUseCase,
      BasePresenterUseCase basePresenterUseCase,
      HareImageUseCase hareImageUseCase,
      StoreUseCase storeUseCase,
      PhotoHistoryUseCase photoHistoryUseCase) {  
    // A null presenter from the module is turned into a NullPointerException with this message
    // here, instead of surfacing later where the presenter is injected.
    return Preconditions.checkNotNull(instance.provideOrderHistoryDetailPresenter(orderHistoryListUseCase, basePresenterUseCase, hareImageUseCase, storeUseCase, photoHistoryUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
