/*
 * Builds a CouponRepository from two clients through RepositoryModule.provideCouponRepository. The
 * factory stores the module and both providers when it is built. On each get() it reads both
 * providers and forwards to the static provideCouponRepository, which null-checks the module's
 * result. No repository is held between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository;

/**
 * CouponRepository needs both clients. They are passed in the order PocketAliceClient, then
 * TeldeRelClient, matching the module method's parameters.
 */
public final class RepositoryModule_ProvideCouponRepositoryFactory
    implements Factory<CouponRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideCouponRepositoryFactory(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public CouponRepository get() {
    // Java evaluates these arguments left to right, so the PocketAliceClient provider is read
    // before the TeldeRelClient provider. If the first provider throws, the second is never asked.
    return provideCouponRepository(module, pocketAliceClientProvider.get(), teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideCouponRepositoryFactory create(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideCouponRepositoryFactory(module, pocketAliceClientProvider, teldeRelClientProvider);
  }

  public static CouponRepository provideCouponRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient,
      TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below. Callers
    // holding both clients can call this method directly and skip the providers.
    return Preconditions.checkNotNull(
        instance.provideCouponRepository(pocketAliceClient, teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
