package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;

/**
 * Supplies StoreRepository, the only repository in this module's factories that needs both
 * TeldeRelClient and PocketAliceClient.
 */
public final class RepositoryModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideStoreRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> teldeRelClientProvider, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public StoreRepository get() {  
    // Java evaluates these arguments left to right, so TeldeRelClient is resolved first. The
    // order must match the module method's (TeldeRelClient, PocketAliceClient) parameters.
    return provideStoreRepository(module, teldeRelClientProvider.get(), pocketAliceClientProvider.get());
  }

  /**
   * Both providers are required. Swapping them does not compile, because their type arguments
   * differ.
   */
  public static RepositoryModule_ProvideStoreRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> teldeRelClientProvider, Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideStoreRepositoryFactory(module, teldeRelClientProvider, pocketAliceClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideStoreRepository(TeldeRelClient, PocketAliceClient)} */
  public static StoreRepository provideStoreRepository(RepositoryModule instance, TeldeRelClient teldeRelClient, PocketAliceClient pocketAliceClient) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideStoreRepository(teldeRelClient, pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
