/*
 * Supplies LoginRepositoryImpl to Dagger by combining two client providers, one for TeldeRelClient
 * and one for PocketAliceClient. Both providers are stored at construction and resolved only
 * inside get, which builds a repository from them. create is the static entry that wraps the pair,
 * and newInstance skips the providers when both clients are already at hand.
 */
package jp.co.telderel.pocketalice.family.data.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public LoginRepositoryImpl_Factory(Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Argument order must match the constructor, with TeldeRelClient first and
    // PocketAliceClient second. Each call yields a new repository.
    return new LoginRepositoryImpl(teldeRelClientProvider.get(), pocketAliceClientProvider.get());
  }

  /**
   * Static counterpart to the constructor: it stores the providers without calling either, so no
   * client is created until get runs.
   */
  public static LoginRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new LoginRepositoryImpl_Factory(teldeRelClientProvider, pocketAliceClientProvider);
  }

  public static LoginRepositoryImpl newInstance(TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient) {
    return new LoginRepositoryImpl(teldeRelClient, pocketAliceClient);
  }
}
