/*
 * Builds a FavoriteListRepository on demand. get() pulls a TeldeRelClient, a PocketAliceClient and
 * a FavoriteClient from their providers and hands them, with the held RepositoryModule, to the
 * static provideFavoriteRepository. That method calls the module and rejects a null result. The
 * factory keeps no built repository, so each get() reaches the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.FavoriteClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository;

public final class RepositoryModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteListRepository> {
  /**
   * Module whose provideFavoriteRepository does the real construction; it is set once in the
   * constructor and never replaced.
   */
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<FavoriteClient> favoriteClientProvider;

  public RepositoryModule_ProvideFavoriteRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<FavoriteClient> favoriteClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.favoriteClientProvider = favoriteClientProvider;
  }

  /**
   * Nothing is cached here, so two calls mean two module calls and two rounds of provider lookups.
   */
  @Override
  public FavoriteListRepository get() {
    // Java evaluates arguments left to right, so the TeldeRel, PocketAlice and Favorite client
    // providers are asked in that order on every call.
    return provideFavoriteRepository(
        module, teldeRelClientProvider.get(), pocketAliceClientProvider.get(), favoriteClientProvider.get());
  }

  /**
   * Same as the constructor, and none of the arguments is checked, so a null provider only fails
   * with a NullPointerException when get() calls it.
   */
  public static RepositoryModule_ProvideFavoriteRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<FavoriteClient> favoriteClientProvider) {
    return new RepositoryModule_ProvideFavoriteRepositoryFactory(module, teldeRelClientProvider, pocketAliceClientProvider, favoriteClientProvider);
  }

  public static FavoriteListRepository provideFavoriteRepository(
      RepositoryModule instance,
      TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient,
      FavoriteClient favoriteClient) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so callers of get() never see a null repository.
    return Preconditions.checkNotNull(instance.provideFavoriteRepository(teldeRelClient, pocketAliceClient, favoriteClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
