/*
 * Supplies DigitalNengaDowExpiredRepositoryImpl to Dagger. A PocketAliceClient provider is
 * captured once, through the constructor or create, and get turns it into a client and then into a
 * new repository. newInstance gives the same result without a provider.
 */
package jp.co.telderel.pocketalice.family.data.nenga_date;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class DigitalNengaDowExpiredRepositoryImpl_Factory implements Factory<DigitalNengaDowExpiredRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public DigitalNengaDowExpiredRepositoryImpl_Factory(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public DigitalNengaDowExpiredRepositoryImpl get() {
    // The provider is consulted lazily here rather than in the constructor, so building the
    // factory creates no client.
    return new DigitalNengaDowExpiredRepositoryImpl(pocketAliceClientProvider.get());
  }

  public static DigitalNengaDowExpiredRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new DigitalNengaDowExpiredRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  public static DigitalNengaDowExpiredRepositoryImpl newInstance(
      PocketAliceClient pocketAliceClient) {
    return new DigitalNengaDowExpiredRepositoryImpl(pocketAliceClient);
  }
}
