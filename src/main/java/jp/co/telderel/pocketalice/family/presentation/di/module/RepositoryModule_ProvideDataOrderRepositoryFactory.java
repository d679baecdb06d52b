/*
 * Builds a DataOrderRepository from a TeldeRelClient through
 * RepositoryModule.provideDataOrderRepository. Construction, whether direct or through create,
 * only stores the module and the client provider. The work happens in get(), which reads the
 * provider and forwards to the static provideDataOrderRepository.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;

/**
 * Supplies DataOrderRepository from a TeldeRelClient. Each get() builds through the module
 * again, so any sharing comes from the module or the component scope.
 */
public final class RepositoryModule_ProvideDataOrderRepositoryFactory
    implements Factory<DataOrderRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideDataOrderRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public DataOrderRepository get() {
    // The client is read from its provider on every get(), before the module is called.
    return provideDataOrderRepository(module, teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideDataOrderRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideDataOrderRepositoryFactory(module, teldeRelClientProvider);
  }

  public static DataOrderRepository provideDataOrderRepository(
      RepositoryModule instance, TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below. This
    // method can also be called directly with a client already at hand.
    return Preconditions.checkNotNull(
        instance.provideDataOrderRepository(teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
