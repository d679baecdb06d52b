/*
 * Turns a TeldeRelClient into a BonusGameRepository through
 * RepositoryModule.provideBonusGameRepository. The constructor or create stores the module and the
 * client provider. get() then forwards to the static provideBonusGameRepository, which can also be
 * called directly with a client already at hand.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Supplies BonusGameRepository by passing a TeldeRelClient to the module. Nothing is cached,
 * and each get() reaches both the client provider and the module.
 */
public final class RepositoryModule_ProvideBonusGameRepositoryFactory
    implements Factory<BonusGameRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideBonusGameRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public BonusGameRepository get() {
    // The client provider is read before the module is called, so if the provider throws, get()
    // stops before the module runs.
    return provideBonusGameRepository(module, teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideBonusGameRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideBonusGameRepositoryFactory(module, teldeRelClientProvider);
  }

  public static BonusGameRepository provideBonusGameRepository(
      RepositoryModule instance, TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below, so
    // callers never receive a null repository.
    return Preconditions.checkNotNull(
        instance.provideBonusGameRepository(teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
