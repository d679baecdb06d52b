/*
 * Builds a DigitalNengaDowExpiredRepository by handing a PocketAliceClient to
 * RepositoryModule.provideDigitalNengaDowExpiredRepository. The constructor and create store the
 * module and the client provider. get() reads the provider and passes the client to the static
 * method of the same name, which calls the module and rejects a null result. That static method
 * can also be called directly when a client is already at hand.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository;

/**
 * Supplies DigitalNengaDowExpiredRepository using a PocketAliceClient, not a TeldeRelClient.
 * The factory keeps no instance, and every get() asks the module again.
 */
public final class RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory
    implements Factory<DigitalNengaDowExpiredRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public DigitalNengaDowExpiredRepository get() {
    // The client is fetched on each get(), not when the factory is built.
    return provideDigitalNengaDowExpiredRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory create(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static DigitalNengaDowExpiredRepository provideDigitalNengaDowExpiredRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideDigitalNengaDowExpiredRepository(pocketAliceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
