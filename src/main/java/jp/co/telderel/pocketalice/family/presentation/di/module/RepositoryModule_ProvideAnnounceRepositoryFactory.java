/*
 * Supplies an AnnounceRepository by passing a PocketAliceClient to
 * RepositoryModule.provideAnnounceRepository. The module and the client provider are fixed when
 * the factory is built. Each get() reads the provider, calls the module and checks the result. The
 * factory holds no instance of its own, so any sharing comes from the module or the component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class RepositoryModule_ProvideAnnounceRepositoryFactory
    implements Factory<AnnounceRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideAnnounceRepositoryFactory(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public AnnounceRepository get() {
    // The client is fetched on each get(), not when the factory is built.
    return provideAnnounceRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideAnnounceRepositoryFactory create(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideAnnounceRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static AnnounceRepository provideAnnounceRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideAnnounceRepository(pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
