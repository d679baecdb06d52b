/*
 * Builds the order-history confirm screen's presenter by pulling one view and nine use cases from
 * javax.inject providers and handing them to OrderHistoryConfirmModule. The component supplies the
 * module and the providers once, through create or the constructor. Each later get() resolves
 * every provider and forwards the results to the static provideOrderHistoryConfirmPresenter, which
 * calls the module's own method and rejects a null result. Nothing is cached beyond the references
 * passed in, so every get() reaches the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmContract;

/**
 * Implementing dagger.internal.Factory lets the injector use this object as a Provider of the
 * presenter, and the type argument fixes what get() must return.
 */
public final class OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory implements Factory<OrderHistoryConfirmContract.Presenter> {
  /**
   * The module whose provideOrderHistoryConfirmPresenter method builds the result. It is stored
   * without a null check, so a null module fails only when the static method calls through it
   * during get().
   */
  private final OrderHistoryConfirmModule module;

  /**
   * Resolved first on each get(), because Java evaluates call arguments left to right and the view
   * is the first dependency passed.
   */
  private final Provider<OrderHistoryConfirmContract.View> orderHistoryConfirmViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Stores the module and the ten providers in the same order as the module method's parameters.
   * No provider is called here, so building the factory creates no dependency.
   */
  public OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory(
      OrderHistoryConfirmModule module,
      Provider<OrderHistoryConfirmContract.View> orderHistoryConfirmViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.orderHistoryConfirmViewProvider = orderHistoryConfirmViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public OrderHistoryConfirmContract.Presenter get() {
    // Resolves the providers in declaration order, from the view through BasePresenterUseCase,
    // then delegates to the static method. If any provider throws, the remaining providers and the
    // module are never reached.
    return provideOrderHistoryConfirmPresenter(module, orderHistoryConfirmViewProvider.get(), storeUseCaseProvider.get(), loginUseCaseProvider.get(), hareImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), systemDataUseCaseProvider.get(), orderHistoryListUseCaseProvider.get(), storeEditUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get(), basePresenterUseCaseProvider.get());  }

  /**
   * Static entry point taking the same arguments as the constructor, so the component can obtain
   * the factory without calling new itself.
   */
  public static OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory create(
      OrderHistoryConfirmModule module,
      Provider<OrderHistoryConfirmContract.View> orderHistoryConfirmViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory(module, orderHistoryConfirmViewProvider, storeUseCaseProvider, loginUseCaseProvider, hareImageUseCaseProvider, imageMergeUseCaseProvider, systemDataUseCaseProvider, orderHistoryListUseCaseProvider, storeEditUseCaseProvider, storePurchaseConfirmUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds resolved dependencies. The
   * parameter is named instance because it is the module whose method is invoked.
   */
  public static OrderHistoryConfirmContract.Presenter provideOrderHistoryConfirmPresenter(
      OrderHistoryConfirmModule instance,
      OrderHistoryConfirmContract.View orderHistoryConfirmView,
      StoreUseCase storeUseCase,
      LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase,
      ImageMergeUseCase imageMergeUseCase,
      SystemDataUseCase systemDataUseCase,
      OrderHistoryListUseCase orderHistoryListUseCase,
      StoreEditUseCase storeEditUseCase,
      StorePurchaseConfirmUseCase storePurchaseConfirmUseCase,
      BasePresenterUseCase basePresenterUseCase) {  
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideOrderHistoryConfirmPresenter(orderHistoryConfirmView, storeUseCase, loginUseCase, hareImageUseCase, imageMergeUseCase, systemDataUseCase, orderHistoryListUseCase, storeEditUseCase, storePurchaseConfirmUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
