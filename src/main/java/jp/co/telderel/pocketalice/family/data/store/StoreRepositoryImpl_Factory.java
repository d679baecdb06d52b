/*
 * Provides StoreRepositoryImpl to Dagger from two client providers. The constructor and create
 * keep both providers without resolving them. Each get call asks the PocketAliceClient provider
 * first and then the TeldeRelClient provider, because Java evaluates arguments left to right, and
 * passes both results into a new repository. newInstance builds the repository from clients
 * already in hand.
 */
package jp.co.telderel.pocketalice.family.data.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Dagger factory for StoreRepositoryImpl. Unlike LoginRepositoryImpl_Factory, it takes
 * PocketAliceClient before TeldeRelClient.
 */
public final class StoreRepositoryImpl_Factory implements Factory<StoreRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public StoreRepositoryImpl_Factory(Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public StoreRepositoryImpl get() {
    return new StoreRepositoryImpl(pocketAliceClientProvider.get(), teldeRelClientProvider.get());
  }

  public static StoreRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new StoreRepositoryImpl_Factory(pocketAliceClientProvider, teldeRelClientProvider);
  }

  /**
   * Parameters follow the constructor's order, PocketAliceClient then TeldeRelClient, which is the
   * same order create uses.
   */
  public static StoreRepositoryImpl newInstance(PocketAliceClient pocketAliceClient,
      TeldeRelClient teldeRelClient) {
    return new StoreRepositoryImpl(pocketAliceClient, teldeRelClient);
  }
}
