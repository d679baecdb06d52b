/*
 * Gives Dagger StoreNamePlateRepositoryImpl instances built on a PocketAliceClient. The stored
 * provider is read only inside get, which makes a new repository each time. create builds the
 * factory, and newInstance builds a repository from a supplied client.
 */
package jp.co.telderel.pocketalice.family.data.store_edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class StoreNamePlateRepositoryImpl_Factory implements Factory<StoreNamePlateRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public StoreNamePlateRepositoryImpl_Factory(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public StoreNamePlateRepositoryImpl get() {
    // Nothing is cached here, so two get calls return two distinct repositories.
    return new StoreNamePlateRepositoryImpl(pocketAliceClientProvider.get());
  }

  public static StoreNamePlateRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new StoreNamePlateRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  public static StoreNamePlateRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new StoreNamePlateRepositoryImpl(pocketAliceClient);
  }
}
