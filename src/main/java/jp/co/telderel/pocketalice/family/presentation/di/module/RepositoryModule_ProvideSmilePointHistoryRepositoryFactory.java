/*
 * Provides SmileHistoryRepository through the module method named
 * provideSmilePointHistoryRepository, using a TeldeRelClient taken from its provider during each
 * get(). The static proxy calls the module and turns a null return into a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository;

public final class RepositoryModule_ProvideSmilePointHistoryRepositoryFactory implements Factory<SmileHistoryRepository> {
  private final RepositoryModule module;

  /**
   * Same client type as the order history and push notification factories in this package, so each
   * of them takes its input from a TeldeRelClient binding.
   */
  private final Provider<TeldeRelClient> smileExchangeClientProvider;

  public RepositoryModule_ProvideSmilePointHistoryRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    this.module = module;
    this.smileExchangeClientProvider = smileExchangeClientProvider;
  }

  @Override
  public SmileHistoryRepository get() {  
    // Module and client are passed by position; the proxy's parameter order, with the module
    // first, must stay aligned with this call.
    return provideSmilePointHistoryRepository(module, smileExchangeClientProvider.get());
  }

  public static RepositoryModule_ProvideSmilePointHistoryRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    return new RepositoryModule_ProvideSmilePointHistoryRepositoryFactory(module, smileExchangeClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideSmilePointHistoryRepository(TeldeRelClient)} */
  public static SmileHistoryRepository provideSmilePointHistoryRepository(RepositoryModule instance, TeldeRelClient smileExchangeClient) {
    return Preconditions.checkNotNull(instance.provideSmilePointHistoryRepository(smileExchangeClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
