/*
 * Builds KenriRepositoryImpl instances for Dagger from a TeldeRelClient provider: get resolves the
 * client and constructs a repository on each call, create wraps a provider in a new factory, and
 * newInstance builds a repository from a client that is already resolved.
 */
package jp.co.telderel.pocketalice.family.data.kenri;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

public final class KenriRepositoryImpl_Factory implements Factory<KenriRepositoryImpl> {
  private final Provider<TeldeRelClient> clientProvider;

  public KenriRepositoryImpl_Factory(Provider<TeldeRelClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public KenriRepositoryImpl get() {
    // The client is requested from the provider only when get runs, never when the factory is
    // built.
    return new KenriRepositoryImpl(clientProvider.get());
  }

  public static KenriRepositoryImpl_Factory create(Provider<TeldeRelClient> clientProvider) {
    return new KenriRepositoryImpl_Factory(clientProvider);
  }

  public static KenriRepositoryImpl newInstance(TeldeRelClient client) {
    return new KenriRepositoryImpl(client);
  }
}
