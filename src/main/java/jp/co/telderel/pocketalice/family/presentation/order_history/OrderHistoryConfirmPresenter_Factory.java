/*
 * Builds OrderHistoryConfirmPresenter objects from ten Providers: one for the screen's View and
 * nine for use cases. The instance method get asks each Provider once, in a fixed order, and
 * passes the results to the presenter constructor. create wraps ready Providers in a new factory,
 * and newInstance builds a presenter from values the caller already holds. The factory stores only
 * the Providers it was given and keeps no presenter or dependency between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.internal.Factory;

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

public final class OrderHistoryConfirmPresenter_Factory implements Factory<OrderHistoryConfirmPresenter> {
  /**
   * Supplies the View as the first constructor argument, so the presenter receives its view when
   * it is constructed.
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
   * Stores each Provider without calling it. Nothing is resolved until get runs, and no null check
   * is made here.
   */
  public OrderHistoryConfirmPresenter_Factory(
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
  public OrderHistoryConfirmPresenter get() {
    // Each call asks all ten Providers for a value and constructs a new presenter, so two calls
    // give two presenter objects even when a Provider returns a shared dependency. Arguments are
    // positional and must follow the presenter constructor's parameter order. Because every type
    // here is distinct, a swap would fail to compile rather than mix up dependencies.
    return new OrderHistoryConfirmPresenter(
        orderHistoryConfirmViewProvider.get(),
        storeUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        imageMergeUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        orderHistoryListUseCaseProvider.get(),
        storeEditUseCaseProvider.get(),
        storePurchaseConfirmUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers can wire the factory without
   * using new. Its argument order matches the one get uses.
   */
  public static OrderHistoryConfirmPresenter_Factory create(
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
    return new OrderHistoryConfirmPresenter_Factory(
        orderHistoryConfirmViewProvider,
        storeUseCaseProvider,
        loginUseCaseProvider,
        hareImageUseCaseProvider,
        imageMergeUseCaseProvider,
        systemDataUseCaseProvider,
        orderHistoryListUseCaseProvider,
        storeEditUseCaseProvider,
        storePurchaseConfirmUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Bypasses the Providers entirely. The presenter is built with exactly the ten objects passed
   * in, and nothing is fetched or stored.
   */
  public static OrderHistoryConfirmPresenter newInstance(
      OrderHistoryConfirmContract.View orderHistoryConfirmView, StoreUseCase storeUseCase,
      LoginUseCase loginUseCase, HareImageUseCase hareImageUseCase,
      ImageMergeUseCase imageMergeUseCase, SystemDataUseCase systemDataUseCase,
      OrderHistoryListUseCase orderHistoryListUseCase, StoreEditUseCase storeEditUseCase,
      StorePurchaseConfirmUseCase storePurchaseConfirmUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new OrderHistoryConfirmPresenter(
        orderHistoryConfirmView,
        storeUseCase,
        loginUseCase,
        hareImageUseCase,
        imageMergeUseCase,
        systemDataUseCase,
        orderHistoryListUseCase,
        storeEditUseCase,
        storePurchaseConfirmUseCase,
        basePresenterUseCase);
  }
}
