/*
 * Resolves a SmilePointRepository by fetching the client when get() runs and delegating to the
 * module; the static proxy turns a null result into an exception.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository;

/**
 * Supplies SmilePointRepository from the TeldeRelClient held under the
 * smileExchangeClientProvider name.
 */
public final class RepositoryModule_ProvideSmilePointRepositoryFactory implements Factory<SmilePointRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> smileExchangeClientProvider;

  /**
   * Both arguments are stored as given and neither is checked for null here, so a null module
   * fails only when get() dereferences it.
   */
  public RepositoryModule_ProvideSmilePointRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    this.module = module;
    this.smileExchangeClientProvider = smileExchangeClientProvider;
  }

  @Override
  public SmilePointRepository get() {  
    // Each call builds through the module again; this factory holds no repository between calls.
    return provideSmilePointRepository(module, smileExchangeClientProvider.get());
  }

  public static RepositoryModule_ProvideSmilePointRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    return new RepositoryModule_ProvideSmilePointRepositoryFactory(module, smileExchangeClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideSmilePointRepository(TeldeRelClient)} */
  public static SmilePointRepository provideSmilePointRepository(RepositoryModule instance, TeldeRelClient smileExchangeClient) {
    // The message states the contract: a @Provides method not marked @Nullable may not return
    // null.
    return Preconditions.checkNotNull(instance.provideSmilePointRepository(smileExchangeClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
