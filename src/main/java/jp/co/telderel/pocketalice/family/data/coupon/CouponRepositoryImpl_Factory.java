/*
 * Builds CouponRepositoryImpl objects for dependency injection: get() pulls one PocketAliceClient
 * and one TeldeRelClient from the stored providers and passes them to newInstance, which calls the
 * constructor. create() and the public constructor only store the providers, so no client is
 * requested until get() runs.
 */
package jp.co.telderel.pocketalice.family.data.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CouponRepositoryImpl_Factory implements Factory<CouponRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public CouponRepositoryImpl_Factory(Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  // Each call constructs a new repository, and whether the clients are shared across calls depends
  // only on what the providers return. Java evaluates the two get() calls left to right.
  @Override
  public CouponRepositoryImpl get() {
    return newInstance(pocketAliceClientProvider.get(), teldeRelClientProvider.get());
  }

  public static CouponRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new CouponRepositoryImpl_Factory(pocketAliceClientProvider, teldeRelClientProvider);
  }

  public static CouponRepositoryImpl newInstance(PocketAliceClient pocketAliceClient,
      TeldeRelClient teldeRelClient) {
    return new CouponRepositoryImpl(pocketAliceClient, teldeRelClient);
  }
}
