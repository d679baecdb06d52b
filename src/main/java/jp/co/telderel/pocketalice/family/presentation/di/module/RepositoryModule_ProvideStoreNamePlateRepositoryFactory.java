/*
 * Creates StoreNamePlateRepository from a PocketAliceClient rather than a TeldeRelClient: get()
 * pulls the client from its provider, then the static proxy calls the module and throws if it
 * returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository;

public final class RepositoryModule_ProvideStoreNamePlateRepositoryFactory implements Factory<StoreNamePlateRepository> {
  private final RepositoryModule module;

  /**
   * Holds a provider rather than a client, so the client is looked up again on every get().
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideStoreNamePlateRepositoryFactory(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public StoreNamePlateRepository get() {  
    // An exception from the provider propagates from here before the module is called.
    return provideStoreNamePlateRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideStoreNamePlateRepositoryFactory create(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideStoreNamePlateRepositoryFactory(module, pocketAliceClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideStoreNamePlateRepository(PocketAliceClient)} */
  public static StoreNamePlateRepository provideStoreNamePlateRepository(RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStoreNamePlateRepository(pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
