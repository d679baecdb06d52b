/*
 * Builds StoreItemDetailPresenter objects for Dagger's object graph by keeping one javax.inject
 * Provider for each of the presenter's eleven constructor arguments. The constructor and create
 * only store these providers, so nothing is resolved until get is called, and building the factory
 * has no side effects. Each get call asks every provider for a value, in the order the presenter
 * constructor declares its parameters, and passes the results to a new presenter, so two calls
 * give two separate presenter objects. newInstance skips the providers and builds a presenter from
 * the eleven dependencies the caller already holds.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class StoreItemDetailPresenter_Factory implements Factory<StoreItemDetailPresenter> {
  /**
   * The view provider comes first because the presenter constructor takes the view as its first
   * argument. Every provider field below matches one constructor parameter, in the same position.
   */
  private final Provider<StoreItemDetailContract.View> storeItemDetailViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesProvider;

  /**
   * Stores the providers without null checks, so a null provider is not caught here and only fails
   * with a NullPointerException when get later calls it.
   */
  public StoreItemDetailPresenter_Factory(
      Provider<StoreItemDetailContract.View> storeItemDetailViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesProvider) {
    this.storeItemDetailViewProvider = storeItemDetailViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.storeItemDetailUseCaseProvider = storeItemDetailUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Asks the providers one at a time, top to bottom, once per call. If one provider throws, the
   * providers after it are never asked and no presenter is built. Whether two presenters share a
   * use case depends on how each provider is bound, not on this method.
   */
  @Override
  public StoreItemDetailPresenter get() {
    return new StoreItemDetailPresenter(
        storeItemDetailViewProvider.get(),
        storeUseCaseProvider.get(),
        storeItemDetailUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        couponUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        privilegeUseCaseProvider.get(),
        favoriteListUseCaseProvider.get(),
        nengaUseCaseProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters; it returns a new factory that
   * wraps the eleven providers.
   */
  public static StoreItemDetailPresenter_Factory create(
      Provider<StoreItemDetailContract.View> storeItemDetailViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesProvider) {
    return new StoreItemDetailPresenter_Factory(storeItemDetailViewProvider, storeUseCaseProvider, storeItemDetailUseCaseProvider, systemDataUseCaseProvider, couponUseCaseProvider, basePresenterUseCaseProvider, hareImageUseCaseProvider, privilegeUseCaseProvider, favoriteListUseCaseProvider, nengaUseCaseProvider, sharedPreferencesProvider);
  }

  /**
   * Builds a presenter directly from resolved instances without asking any Provider, and passes
   * the arguments straight through in the same order get uses.
   */
  public static StoreItemDetailPresenter newInstance(StoreItemDetailContract.View storeItemDetailView, StoreUseCase storeUseCase, StoreItemDetailUseCase storeItemDetailUseCase, SystemDataUseCase systemDataUseCase, CouponUseCase couponUseCase, BasePresenterUseCase basePresenterUseCase, HareImageUseCase hareImageUseCase, PrivilegeUseCase privilegeUseCase, FavoriteListUseCase favoriteListUseCase, NengaUseCase nengaUseCase, SharedPreferencesRepository sharedPreferences) {
    return new StoreItemDetailPresenter(storeItemDetailView, storeUseCase, storeItemDetailUseCase, systemDataUseCase, couponUseCase, basePresenterUseCase, hareImageUseCase, privilegeUseCase, favoriteListUseCase, nengaUseCase, sharedPreferences);
  }
}
