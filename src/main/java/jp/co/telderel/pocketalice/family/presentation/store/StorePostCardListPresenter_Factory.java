/*
 * Builds StorePostCardListPresenter instances for Dagger from seven stored providers: the view and
 * six use cases, including coupons, login, system data and favorites. The constructor and create
 * only keep the providers. get() resolves each of them once, in declaration order, and forwards
 * the results to newInstance, which invokes the presenter constructor. A new presenter is produced
 * on every get() call.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class StorePostCardListPresenter_Factory implements Factory<StorePostCardListPresenter> {
  private final Provider<StorePostCardListContract.View> storePostCardListViewProvider;

  /**
   * Despite its name, this provider yields a StoreUseCase, the same type the other store
   * presenters here receive as storeUseCase. It fills the presenter's second constructor argument.
   */
  private final Provider<StoreUseCase> storePostCardListUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  /**
   * Parameter order here only has to match the field assignments. The order that matters for the
   * presenter is the one used in get() and newInstance.
   */
  public StorePostCardListPresenter_Factory(
      Provider<StorePostCardListContract.View> storePostCardListViewProvider,
      Provider<StoreUseCase> storePostCardListUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider) {
    this.storePostCardListViewProvider = storePostCardListViewProvider;
    this.storePostCardListUseCaseProvider = storePostCardListUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
  }

  @Override
  public StorePostCardListPresenter get() {
    // Arguments are evaluated left to right, so the view is resolved before any use case. A
    // provider that throws aborts the call, and the later providers are never called.
    return newInstance(storePostCardListViewProvider.get(), storePostCardListUseCaseProvider.get(), couponUseCaseProvider.get(), loginUseCaseProvider.get(), systemDataUseCaseProvider.get(), basePresenterUseCaseProvider.get(), favoriteListUseCaseProvider.get());
  }

  public static StorePostCardListPresenter_Factory create(
      Provider<StorePostCardListContract.View> storePostCardListViewProvider,
      Provider<StoreUseCase> storePostCardListUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider) {
    return new StorePostCardListPresenter_Factory(storePostCardListViewProvider, storePostCardListUseCaseProvider, couponUseCaseProvider, loginUseCaseProvider, systemDataUseCaseProvider, basePresenterUseCaseProvider, favoriteListUseCaseProvider);
  }

  /**
   * Takes resolved objects and builds the presenter directly; get() goes through it, so the
   * constructor is called from one spot.
   */
  public static StorePostCardListPresenter newInstance(
      StorePostCardListContract.View storePostCardListView, StoreUseCase storePostCardListUseCase,
      CouponUseCase couponUseCase, LoginUseCase loginUseCase, SystemDataUseCase systemDataUseCase,
      BasePresenterUseCase basePresenterUseCase, FavoriteListUseCase favoriteListUseCase) {
    // Because the seven parameter types are distinct, a reordered constructor breaks compilation
    // here instead of misrouting a use case.
    return new StorePostCardListPresenter(storePostCardListView, storePostCardListUseCase, couponUseCase, loginUseCase, systemDataUseCase, basePresenterUseCase, favoriteListUseCase);
  }
}
