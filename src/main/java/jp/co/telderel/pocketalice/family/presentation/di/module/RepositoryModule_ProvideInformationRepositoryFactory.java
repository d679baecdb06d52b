/*
 * Supplies an InformationRepository that the module builds from a PocketAliceClient. The client
 * comes from a provider at each get(), and a null repository from the module is rejected with a
 * NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.information.InformationRepository;

public final class RepositoryModule_ProvideInformationRepositoryFactory implements Factory<InformationRepository> {
  private final RepositoryModule module;

  /**
   * Holds only a Provider, so the PocketAliceClient is fetched when get() runs rather than when
   * this factory is built.
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideInformationRepositoryFactory(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public InformationRepository get() {
    return provideInformationRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideInformationRepositoryFactory create(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideInformationRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static InformationRepository provideInformationRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // Throws a NullPointerException with this message if the module returns null, so get() either
    // returns a repository or throws.
    return Preconditions.checkNotNull(instance.provideInformationRepository(pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
