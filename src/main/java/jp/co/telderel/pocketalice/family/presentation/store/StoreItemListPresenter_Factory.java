/*
 * Supplies StoreItemListPresenter objects to Dagger by keeping a Provider for each of the
 * presenter's ten constructor arguments. Nothing is resolved when the factory is built. get pulls
 * one value from every provider and constructs a new presenter from them, so repeated calls give
 * distinct presenters. create is the static way to get a factory, and newInstance builds a
 * presenter from instances the caller already has. The provider fields, the constructor parameters
 * and the arguments in get all follow the presenter constructor's order, with the view first and
 * the shared preferences repository last.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class StoreItemListPresenter_Factory implements Factory<StoreItemListPresenter> {
  /**
   * Each field holds a provider rather than a value, so a dependency is fetched only when get
   * runs. Whether successive calls see the same object depends on that provider's binding.
   */
  private final Provider<StoreItemListContract.View> storeItemListViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreItemListUseCase> storeItemListUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  /**
   * Only stores the ten providers. A null provider is not rejected here and would fail with a
   * NullPointerException inside get.
   */
  public StoreItemListPresenter_Factory(
      Provider<StoreItemListContract.View> storeItemListViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreItemListUseCase> storeItemListUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.storeItemListViewProvider = storeItemListViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeItemListUseCaseProvider = storeItemListUseCaseProvider;
    this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  /**
   * Calls each provider once per call, in the listed order. If any provider throws, the rest are
   * not asked and no presenter is created. Whether presenters share a use case depends on how each
   * provider is bound.
   */
  @Override
  public StoreItemListPresenter get() {
    return new StoreItemListPresenter(
        storeItemListViewProvider.get(),
        storeUseCaseProvider.get(),
        couponUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        storeItemListUseCaseProvider.get(),
        myHistoryPhotoUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        favoriteListUseCaseProvider.get(),
        sPrefRepProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters; it returns a new factory on
   * every call.
   */
  public static StoreItemListPresenter_Factory create(
      Provider<StoreItemListContract.View> storeItemListViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreItemListUseCase> storeItemListUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new StoreItemListPresenter_Factory(storeItemListViewProvider, storeUseCaseProvider, couponUseCaseProvider, systemDataUseCaseProvider, loginUseCaseProvider, storeItemListUseCaseProvider, myHistoryPhotoUseCaseProvider, basePresenterUseCaseProvider, favoriteListUseCaseProvider, sPrefRepProvider);
  }

  /**
   * Constructs a presenter from dependencies that are already resolved, so no provider is queried.
   * The arguments go to the presenter constructor in the same order that get uses.
   */
  public static StoreItemListPresenter newInstance(StoreItemListContract.View storeItemListView, StoreUseCase storeUseCase, CouponUseCase couponUseCase, SystemDataUseCase systemDataUseCase, LoginUseCase loginUseCase, StoreItemListUseCase storeItemListUseCase, MyHistoryPhotoUseCase myHistoryPhotoUseCase, BasePresenterUseCase basePresenterUseCase, FavoriteListUseCase favoriteListUseCase, SharedPreferencesRepository sPrefRep) {
    return new StoreItemListPresenter(storeItemListView, storeUseCase, couponUseCase, systemDataUseCase, loginUseCase, storeItemListUseCase, myHistoryPhotoUseCase, basePresenterUseCase, favoriteListUseCase, sPrefRep);
  }
}
