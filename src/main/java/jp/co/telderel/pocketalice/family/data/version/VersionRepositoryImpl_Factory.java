/*
 * Supplies VersionRepositoryImpl instances for dependency injection by pulling a PocketAliceClient
 * from a held Provider each time get() runs. create() wraps a provider in a new factory, while
 * newInstance() builds the repository directly from a client the caller already has.
 */
package jp.co.telderel.pocketalice.family.data.version;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class VersionRepositoryImpl_Factory implements Factory<VersionRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public VersionRepositoryImpl_Factory(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public VersionRepositoryImpl get() {
    // The client is requested again on every get(), so whether repositories share one client
    // depends on how that provider is bound.
    return new VersionRepositoryImpl(pocketAliceClientProvider.get());
  }

  public static VersionRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new VersionRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  public static VersionRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new VersionRepositoryImpl(pocketAliceClient);
  }
}
