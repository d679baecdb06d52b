/*
 * Makes a LoginRepository on each get() by fetching a TeldeRelClient and then a PocketAliceClient
 * from their providers, calling the module's provideLoginRepository with them and rejecting a null
 * result. The factory stores only the module and the two providers, so no repository survives
 * between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;

/**
 * Supplies the LoginRepository, built from the TeldeRel and PocketAlice clients.
 */
public final class RepositoryModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideLoginRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public LoginRepository get() {
    // Both providers are queried on every call, TeldeRel first, because Java evaluates arguments
    // left to right.
    return provideLoginRepository(module, teldeRelClientProvider.get(), pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideLoginRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    // Same as calling the constructor; nothing is validated here.
    return new RepositoryModule_ProvideLoginRepositoryFactory(module, teldeRelClientProvider, pocketAliceClientProvider);
  }

  public static LoginRepository provideLoginRepository(
      RepositoryModule instance,
      TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient) {
    // Throws a NullPointerException with this message rather than return a null repository.
    return Preconditions.checkNotNull(instance.provideLoginRepository(teldeRelClient, pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
