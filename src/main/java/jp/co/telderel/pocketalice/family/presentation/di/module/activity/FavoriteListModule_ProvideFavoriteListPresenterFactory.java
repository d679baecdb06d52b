/*
 * Supplies the favorite-list presenter. It keeps the FavoriteListModule and eight providers: the
 * view, the store, base presenter, favorite-list, Ke image and Hare image use cases, the in-memory
 * cached repository and the shared preferences repository. On each get() call it resolves every
 * provider and hands the values to the static provideFavoriteListPresenter. That method forwards
 * them in the same order to the module and refuses a null result. The instance holds no result
 * between calls, so each call constructs through the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListContract;

public final class FavoriteListModule_ProvideFavoriteListPresenterFactory
  implements Factory<FavoriteListContract.Presenter> {
  private final FavoriteListModule module;

  /**
   * Despite its name, this field supplies the FavoriteListContract.View, the first value handed to
   * the module.
   */
  private final Provider<FavoriteListContract.View> favoriteListContractProvider;

  /**
   * Supplies the StoreUseCase; the "List" in the name does not match the type it holds.
   */
  private final Provider<StoreUseCase> storeListUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  /**
   * The constructor just stores the module and the eight providers. No provider is called and no
   * argument is checked for null at this point.
   */
  public FavoriteListModule_ProvideFavoriteListPresenterFactory(
      FavoriteListModule module,
      Provider<FavoriteListContract.View> favoriteListContractProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    this.module = module;
    this.favoriteListContractProvider = favoriteListContractProvider;
    this.storeListUseCaseProvider = storeListUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
  }

  /**
   * Each call resolves all eight providers afresh, left to right, in the order the static method
   * declares its parameters. A provider that throws therefore stops construction before the module
   * is invoked, and providers later in the list are not queried.
   */
  @Override 
  public FavoriteListContract.Presenter get() {
    return provideFavoriteListPresenter(module, favoriteListContractProvider.get(), storeListUseCaseProvider.get(), basePresenterUseCaseProvider.get(), favoriteListUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get(), keImageUseCaseProvider.get(), sharedPreferencesRepositoryProvider.get(), hareImageUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers must be given in the same positional order, which
   * the distinct parameter types enforce at compile time.
   */
  public static FavoriteListModule_ProvideFavoriteListPresenterFactory create(
      FavoriteListModule module,
      Provider<FavoriteListContract.View> favoriteListContractProvider,
      Provider<StoreUseCase> storeListUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    return new FavoriteListModule_ProvideFavoriteListPresenterFactory(module, favoriteListContractProvider, storeListUseCaseProvider, basePresenterUseCaseProvider, favoriteListUseCaseProvider, appMemoryCachedRepositoryProvider, keImageUseCaseProvider, sharedPreferencesRepositoryProvider, hareImageUseCaseProvider);
  }

  /**
   * Callers that already hold the eight values can use this directly. A null from the module makes
   * checkNotNull throw a NullPointerException with the quoted message instead of returning null.
   */
  public static FavoriteListContract.Presenter provideFavoriteListPresenter(FavoriteListModule instance, FavoriteListContract.View view, StoreUseCase suc, BasePresenterUseCase bpuc, FavoriteListUseCase fluc, AppMemoryCachedRepository appMemoryCachedRepository, KeImageUseCase kiuc, SharedPreferencesRepository sharedPreferencesRepository, HareImageUseCase hiuc) {
    return Preconditions.checkNotNull(instance.provideFavoriteListPresenter(view,suc,bpuc,fluc,appMemoryCachedRepository,kiuc,sharedPreferencesRepository,hiuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
