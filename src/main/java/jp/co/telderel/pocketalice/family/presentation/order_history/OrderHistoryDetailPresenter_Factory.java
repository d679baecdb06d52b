/*
 * Builds OrderHistoryDetailPresenter objects from five use-case Providers. get asks each Provider
 * once, in constructor order, and builds a new presenter. create wraps ready Providers in a
 * factory, and newInstance builds a presenter from values already in hand. Unlike the list and
 * confirm presenter factories beside it, no View is passed to this presenter's constructor.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class OrderHistoryDetailPresenter_Factory implements Factory<OrderHistoryDetailPresenter> {
  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  /**
   * Keeps the Providers unresolved; no use case is obtained until get is called, and nulls are not
   * checked.
   */
  public OrderHistoryDetailPresenter_Factory(
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
  }

  @Override
  public OrderHistoryDetailPresenter get() {
    // Order matters: OrderHistoryListUseCase comes first and PhotoHistoryUseCase last, matching
    // the constructor. Every type is distinct, so a swapped pair would not compile. Each call
    // yields a new presenter.
    return new OrderHistoryDetailPresenter(
        orderHistoryListUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        photoHistoryUseCaseProvider.get());
  }

  public static OrderHistoryDetailPresenter_Factory create(
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    return new OrderHistoryDetailPresenter_Factory(
        orderHistoryListUseCaseProvider,
        basePresenterUseCaseProvider,
        hareImageUseCaseProvider,
        storeUseCaseProvider,
        photoHistoryUseCaseProvider);
  }

  /**
   * Builds a presenter from the five given objects without touching any Provider, so the caller
   * decides which instances are shared.
   */
  public static OrderHistoryDetailPresenter newInstance(
      OrderHistoryListUseCase orderHistoryListUseCase, BasePresenterUseCase basePresenterUseCase,
      HareImageUseCase hareImageUseCase, StoreUseCase storeUseCase,
      PhotoHistoryUseCase photoHistoryUseCase) {
    return new OrderHistoryDetailPresenter(
        orderHistoryListUseCase,
        basePresenterUseCase,
        hareImageUseCase,
        storeUseCase,
        photoHistoryUseCase);
  }
}
