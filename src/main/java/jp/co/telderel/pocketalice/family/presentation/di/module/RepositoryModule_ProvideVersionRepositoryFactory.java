/*
 * Supplies VersionRepository from a PocketAliceClient fetched from the provider during each get().
 * The client is passed with the module to a static proxy that turns a null result into a
 * NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.version.VersionRepository;

public final class RepositoryModule_ProvideVersionRepositoryFactory implements Factory<VersionRepository> {
  private final RepositoryModule module;

  /**
   * Kept as a provider so that no client is obtained while the factory is being built.
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideVersionRepositoryFactory(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public VersionRepository get() {  
    // No result is kept between calls; each get() asks the provider and the module again.
    return provideVersionRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideVersionRepositoryFactory create(RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideVersionRepositoryFactory(module, pocketAliceClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideVersionRepository(PocketAliceClient)} */
  public static VersionRepository provideVersionRepository(RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // This message is the one thrown when the module returns null.
    return Preconditions.checkNotNull(instance.provideVersionRepository(pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
