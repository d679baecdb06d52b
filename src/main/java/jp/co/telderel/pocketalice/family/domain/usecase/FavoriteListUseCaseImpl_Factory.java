/*
 * Provides FavoriteListUseCaseImpl from a favorite list repository and the shared preferences
 * repository. get() resolves both providers for every new use case, and create() wraps the
 * providers in a factory. newInstance() builds the use case from objects already resolved, in the
 * same two-argument order.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository;

public final class FavoriteListUseCaseImpl_Factory implements Factory<FavoriteListUseCaseImpl> {
  private final Provider<FavoriteListRepository> favoriteListRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  /**
   * Keeps the two providers unresolved until get() runs.
   */
  public FavoriteListUseCaseImpl_Factory(
      Provider<FavoriteListRepository> favoriteListRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.favoriteListRepositoryProvider = favoriteListRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public FavoriteListUseCaseImpl get() {
    // The favorite list repository is resolved before shared preferences, following Java's
    // left-to-right argument evaluation. Both are requested again on every call.
    return new FavoriteListUseCaseImpl(favoriteListRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get());
  }

  public static FavoriteListUseCaseImpl_Factory create(
      Provider<FavoriteListRepository> favoriteListRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new FavoriteListUseCaseImpl_Factory(favoriteListRepositoryProvider, sharedPreferencesRepositoryProvider);
  }

  public static FavoriteListUseCaseImpl newInstance(
      FavoriteListRepository favoriteListRepository,
      SharedPreferencesRepository sharedPreferencesRepository) {
    return new FavoriteListUseCaseImpl(favoriteListRepository, sharedPreferencesRepository);
  }
}
