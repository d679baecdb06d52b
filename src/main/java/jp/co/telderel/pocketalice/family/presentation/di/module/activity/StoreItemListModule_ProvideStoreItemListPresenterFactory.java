/*
 * Builds a StoreItemListContract.Presenter for a Dagger object graph from the module and ten
 * dependency providers. Each get() resolves every provider in a fixed order and passes the values
 * to the static provideStoreItemListPresenter. That method forwards them to the module's method of
 * the same name and turns a null result into a NullPointerException. create produces the same
 * factory as the constructor. The static method can be used directly when the dependencies are
 * already in hand.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListContract;

public final class StoreItemListModule_ProvideStoreItemListPresenterFactory
    implements Factory<StoreItemListContract.Presenter> {
  /**
   * Builds the presenter on each get(); the same module instance is reused for every call.
   */
  private final StoreItemListModule module;

  private final Provider<StoreItemListContract.View> storeItemListViewProvider;

  /**
   * Despite its name, this field holds a Provider of StoreUseCase; its value is passed to the
   * module as suc, the second argument after the view.
   */
  private final Provider<StoreUseCase> storeListUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreItemListUseCase> storeItemListUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  /**
   * Resolved last in get() and handed to the module as the parameter named repository.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public StoreItemListModule_ProvideStoreItemListPresenterFactory(
      StoreItemListModule module,
      Provider<StoreItemListContract.View> storeItemListViewProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreItemListUseCase> storeItemListUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    // The constructor only assigns references and does no null checks. A null provider surfaces as
    // a NullPointerException when get() first calls it.
    this.module = module;
    this.storeItemListViewProvider = storeItemListViewProvider;
    this.storeListUseCaseProvider = storeListUseCaseProvider;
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
   * Every call resolves all ten providers again, left to right, so sharing of dependencies between
   * presenters depends on each provider's scope. If a provider throws, no presenter is built and
   * the remaining providers are not asked.
   */
  @Override
  public StoreItemListContract.Presenter get() {
    return provideStoreItemListPresenter(
        module,
        storeItemListViewProvider.get(),
        storeListUseCaseProvider.get(),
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
   * Static alternative to the constructor, with identical arguments in identical order.
   */
  public static StoreItemListModule_ProvideStoreItemListPresenterFactory create(
      StoreItemListModule module,
      Provider<StoreItemListContract.View> storeItemListViewProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreItemListUseCase> storeItemListUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new StoreItemListModule_ProvideStoreItemListPresenterFactory(
        module,
        storeItemListViewProvider,
        storeListUseCaseProvider,
        couponUseCaseProvider,
        systemDataUseCaseProvider,
        loginUseCaseProvider,
        storeItemListUseCaseProvider,
        myHistoryPhotoUseCaseProvider,
        basePresenterUseCaseProvider,
        favoriteListUseCaseProvider,
        sPrefRepProvider);
  }

  /**
   * Parameters mirror get()'s order. For example, siluc, the sixth, takes the StoreItemListUseCase
   * from storeItemListUseCaseProvider, and the module receives the same sequence from view through
   * repository.
   */
  public static StoreItemListContract.Presenter provideStoreItemListPresenter(
      StoreItemListModule instance,
      StoreItemListContract.View view,
      StoreUseCase suc,
      CouponUseCase cuc,
      SystemDataUseCase sduc,
      LoginUseCase luc,
      StoreItemListUseCase siluc,
      MyHistoryPhotoUseCase mhpuc,
      BasePresenterUseCase bpuc,
      FavoriteListUseCase fluc,
      SharedPreferencesRepository repository) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than handing null to the injection site.
    return Preconditions.checkNotNull(
        instance.provideStoreItemListPresenter(
            view, suc, cuc, sduc, luc, siluc, mhpuc, bpuc, fluc, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
