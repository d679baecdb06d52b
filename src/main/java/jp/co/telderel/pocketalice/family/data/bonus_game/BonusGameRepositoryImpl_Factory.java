/*
 * Supplies BonusGameRepositoryImpl instances to Dagger: create wraps a TeldeRelClient provider,
 * and each get call asks that provider for a client and builds a new repository around it.
 */
package jp.co.telderel.pocketalice.family.data.bonus_game;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

public final class BonusGameRepositoryImpl_Factory implements Factory<BonusGameRepositoryImpl> {
  private final Provider<TeldeRelClient> clientProvider;

  public BonusGameRepositoryImpl_Factory(Provider<TeldeRelClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public BonusGameRepositoryImpl get() {
    return new BonusGameRepositoryImpl(clientProvider.get());
  }

  public static BonusGameRepositoryImpl_Factory create(Provider<TeldeRelClient> clientProvider) {
    return new BonusGameRepositoryImpl_Factory(clientProvider);
  }

  /**
   * Builds a repository from a client the caller already holds, bypassing the provider.
   */
  public static BonusGameRepositoryImpl newInstance(TeldeRelClient client) {
    return new BonusGameRepositoryImpl(client);
  }
}
