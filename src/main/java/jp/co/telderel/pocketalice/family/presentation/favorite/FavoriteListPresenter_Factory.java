/*
 * Creates FavoriteListPresenter objects from eight dependencies. The constructor and create only
 * store provider references. get() resolves the providers on each call and hands the results to
 * the presenter constructor, while newInstance skips providers and takes values already resolved.
 * Both paths must pass arguments in the exact order the presenter constructor declares them, so a
 * change to that constructor means editing the fields, the constructor, create, get() and
 * newInstance together.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class FavoriteListPresenter_Factory implements Factory<FavoriteListPresenter> {
  /**
   * Supplies the view the presenter is built around; like every provider here it is only stored,
   * so no view is fetched until get() runs.
   */
  private final Provider<FavoriteListContract.View> mViewProvider;

  private final Provider<StoreUseCase> storeListUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  /**
   * Each provider is kept as given with no null check; a null provider shows up only as a
   * NullPointerException when get() dereferences it.
   */
  public FavoriteListPresenter_Factory(
      Provider<FavoriteListContract.View> mViewProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    this.mViewProvider = mViewProvider;
    this.storeListUseCaseProvider = storeListUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
  }

  @Override
  public FavoriteListPresenter get() {
    // Each provider's get() is called once per invocation, left to right in argument order.
    // Whether that yields fresh or shared objects depends on how each provider was built, not on
    // this factory. If one provider throws, the later ones are never asked and no presenter is
    // made.
    return new FavoriteListPresenter(
        mViewProvider.get(), 
        storeListUseCaseProvider.get(), 
        basePresenterUseCaseProvider.get(), 
        favoriteListUseCaseProvider.get(), 
        appMemoryCachedRepositoryProvider.get(), 
        keImageUseCaseProvider.get(), 
        sharedPreferencesRepositoryProvider.get(), 
        hareImageUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the same eight providers in the same order and
   * returns a new factory on every call.
   */
  public static FavoriteListPresenter_Factory create(
      Provider<FavoriteListContract.View> mViewProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    return new FavoriteListPresenter_Factory(
        mViewProvider, 
        storeListUseCaseProvider, 
        basePresenterUseCaseProvider, 
        favoriteListUseCaseProvider, 
        appMemoryCachedRepositoryProvider, 
        keImageUseCaseProvider, 
        sharedPreferencesRepositoryProvider, 
        hareImageUseCaseProvider);
  }

  /** Proxies {@link FavoriteListPresenter#FavoriteListPresenter(FavoriteListContract.View, StoreUseCase, BasePresenterUseCase, FavoriteListUseCase, AppMemoryCachedRepository, KeImageUseCase, SharedPreferencesRepository, HareImageUseCase)}. */
  public static FavoriteListPresenter newInstance(
      FavoriteListContract.View mView, 
      StoreUseCase storeListUseCase, 
      BasePresenterUseCase basePresenterUseCase, 
      FavoriteListUseCase favoriteListUseCase, 
      AppMemoryCachedRepository appMemoryCachedRepository, 
      KeImageUseCase keImageUseCase, 
      SharedPreferencesRepository sharedPreferencesRepository, 
      HareImageUseCase hareImageUseCase) {
    // Receives already-resolved dependencies, so no provider is consulted. A caller holding the
    // objects can build a presenter without any factory instance.
    return new FavoriteListPresenter(
        mView, 
        storeListUseCase, 
        basePresenterUseCase, 
        favoriteListUseCase, 
        appMemoryCachedRepository, 
        keImageUseCase, 
        sharedPreferencesRepository, 
        hareImageUseCase);
  }
}
