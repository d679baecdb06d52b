/*
 * Makes NengaRepositoryImpl instances for Dagger, each backed by the PocketAliceClient that its
 * stored provider returns.
 */
package jp.co.telderel.pocketalice.family.data.nenga;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class NengaRepositoryImpl_Factory implements Factory<NengaRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public NengaRepositoryImpl_Factory(Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public NengaRepositoryImpl get() {
    // Every call constructs a fresh repository, so whether the client is shared depends only on
    // what the provider hands back.
    return new NengaRepositoryImpl(pocketAliceClientProvider.get());
  }

  public static NengaRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new NengaRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  /**
   * Bypasses the provider entirely, for callers that already hold a PocketAliceClient.
   */
  public static NengaRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new NengaRepositoryImpl(pocketAliceClient);
  }
}
