/*
 * Supplies a FavoriteListUseCase by taking one FavoriteListRepository and one
 * SharedPreferencesRepository from their providers and handing both to
 * UseCaseModule.provideFavoriteUseCase. Nothing is cached, so each get() call resolves both
 * providers and calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;

public final class UseCaseModule_ProvideFavoriteUseCaseFactory implements Factory<FavoriteListUseCase> {
  private final UseCaseModule module;

  private final Provider<FavoriteListRepository> favoriteListRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  /**
   * Keeps the module and both providers as given; nothing is resolved at construction.
   */
  public UseCaseModule_ProvideFavoriteUseCaseFactory(UseCaseModule module,
      Provider<FavoriteListRepository> favoriteListRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.module = module;
    this.favoriteListRepositoryProvider = favoriteListRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public FavoriteListUseCase get() {
    // The favorite-list repository is fetched before the shared-preferences repository, matching
    // the module method's parameter order.
    return provideFavoriteUseCase(module, favoriteListRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideFavoriteUseCaseFactory create(UseCaseModule module,
      Provider<FavoriteListRepository> favoriteListRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new UseCaseModule_ProvideFavoriteUseCaseFactory(module, favoriteListRepositoryProvider, sharedPreferencesRepositoryProvider);
  }

  /**
   * Direct entry point for callers that already have both repositories; a null from the module
   * becomes a NullPointerException with the message below.
   */
  public static FavoriteListUseCase provideFavoriteUseCase(UseCaseModule instance,
      FavoriteListRepository favoriteListRepository,
      SharedPreferencesRepository sharedPreferencesRepository) {
    return Preconditions.checkNotNull(instance.provideFavoriteUseCase(favoriteListRepository, sharedPreferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
