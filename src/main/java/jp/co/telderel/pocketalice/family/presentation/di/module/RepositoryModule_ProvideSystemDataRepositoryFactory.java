/*
 * Produces SystemDataRepository by resolving a PocketAliceClient from its provider on each get()
 * and passing it to the module through a static proxy that enforces a non-null return.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository;

public final class RepositoryModule_ProvideSystemDataRepositoryFactory implements Factory<SystemDataRepository> {
  private final RepositoryModule module;

  /**
   * The same PocketAliceClient type is taken by the store name plate and version factories in this
   * package.
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideSystemDataRepositoryFactory(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public SystemDataRepository get() {  
    // The repository is never stored here, so each call reaches the module again.
    return provideSystemDataRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideSystemDataRepositoryFactory create(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideSystemDataRepositoryFactory(module, pocketAliceClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideSystemDataRepository(PocketAliceClient)} */
  public static SystemDataRepository provideSystemDataRepository(RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideSystemDataRepository(pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
