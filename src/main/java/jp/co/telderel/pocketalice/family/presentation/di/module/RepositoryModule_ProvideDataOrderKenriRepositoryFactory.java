/*
 * Builds a KenriRepository from a TeldeRelClient by way of
 * RepositoryModule.provideDataOrderKenriRepository. The factory stores the module and the client
 * provider when it is built. get() reads the provider and forwards to the static method of the
 * same name, which calls the module and null-checks the result. Nothing is kept between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;

/**
 * Supplies KenriRepository through the module's provideDataOrderKenriRepository, using a
 * TeldeRelClient. The bound type is KenriRepository even though the method name says DataOrder.
 */
public final class RepositoryModule_ProvideDataOrderKenriRepositoryFactory
    implements Factory<KenriRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideDataOrderKenriRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public KenriRepository get() {
    // The client is taken from its provider on every get(), not once at construction.
    return provideDataOrderKenriRepository(module, teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideDataOrderKenriRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideDataOrderKenriRepositoryFactory(module, teldeRelClientProvider);
  }

  public static KenriRepository provideDataOrderKenriRepository(
      RepositoryModule instance, TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below rather
    // than passing null on.
    return Preconditions.checkNotNull(
        instance.provideDataOrderKenriRepository(teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
