/*
 * Turns a RepositoryModule and a TeldeRelClient into an OrderHistoryListRepository. The static
 * proxy is the one place that calls the module method and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;

/**
 * Factory for OrderHistoryListRepository. Each get() takes a TeldeRelClient from its provider
 * and passes it to the module method. This class keeps no instance of its own.
 */
public final class RepositoryModule_ProvideOrderHistoryListRepositoryFactory implements Factory<OrderHistoryListRepository> {
  /**
   * The module is held by reference, so any state it keeps is seen by every get() call and by
   * other factories built on the same module.
   */
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideOrderHistoryListRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public OrderHistoryListRepository get() {  
    // If the provider throws, the module method is never reached and the exception passes to the
    // caller of get().
    return provideOrderHistoryListRepository(module, teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideOrderHistoryListRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideOrderHistoryListRepositoryFactory(module, teldeRelClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideOrderHistoryListRepository(TeldeRelClient)} */
  public static OrderHistoryListRepository provideOrderHistoryListRepository(RepositoryModule instance, TeldeRelClient teldeRel) {
    // A null from the module method throws NullPointerException with this message, so callers of
    // get() can treat the result as non-null.
    return Preconditions.checkNotNull(instance.provideOrderHistoryListRepository(teldeRel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
