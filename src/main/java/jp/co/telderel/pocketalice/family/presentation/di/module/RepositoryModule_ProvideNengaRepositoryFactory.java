/*
 * Supplies a NengaRepository by fetching a PocketAliceClient from its provider and passing it to
 * the module's provideNengaRepository; the result is checked for null before it is returned.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository;

public final class RepositoryModule_ProvideNengaRepositoryFactory implements Factory<NengaRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideNengaRepositoryFactory(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public NengaRepository get() {
    // There is no caching: each call means one provider lookup and one module call.
    return provideNengaRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideNengaRepositoryFactory create(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    // Static twin of the constructor, with no checks.
    return new RepositoryModule_ProvideNengaRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static NengaRepository provideNengaRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // A null result from the module throws a NullPointerException with this message, so get()
    // never yields null.
    return Preconditions.checkNotNull(instance.provideNengaRepository(pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
