/*
 * Builds FavoriteListRepositoryImpl from three client providers. The constructor and create() only
 * store them, and get() fetches a TeldeRelClient, a PocketAliceClient and a FavoriteClient, in
 * that order, then hands them to newInstance. newInstance can also be called directly with ready
 * clients, bypassing the providers.
 */
package jp.co.telderel.pocketalice.family.data.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.FavoriteClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavoriteListRepositoryImpl_Factory implements Factory<FavoriteListRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<FavoriteClient> favoriteClientProvider;

  public FavoriteListRepositoryImpl_Factory(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<FavoriteClient> favoriteClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.favoriteClientProvider = favoriteClientProvider;
  }

  // Nothing is cached, so every call runs the constructor once and calls each of the three
  // providers once. A provider that throws stops the call before any repository exists.
  @Override
  public FavoriteListRepositoryImpl get() {
    return newInstance(teldeRelClientProvider.get(), pocketAliceClientProvider.get(), favoriteClientProvider.get());
  }

  public static FavoriteListRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<FavoriteClient> favoriteClientProvider) {
    return new FavoriteListRepositoryImpl_Factory(teldeRelClientProvider, pocketAliceClientProvider, favoriteClientProvider);
  }

  // Parameter order matches the constructor, and the three types differ, so a misordered call
  // fails to compile.
  public static FavoriteListRepositoryImpl newInstance(TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient, FavoriteClient favoriteClient) {
    return new FavoriteListRepositoryImpl(teldeRelClient, pocketAliceClient, favoriteClient);
  }
}
