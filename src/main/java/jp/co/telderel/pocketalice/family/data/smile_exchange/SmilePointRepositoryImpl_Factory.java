/*
 * Yields SmilePointRepositoryImpl objects on demand for Dagger, pairing each new repository with
 * the client returned by the stored provider. create builds the factory and newInstance builds the
 * repository, as the two static entry points.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Dagger factory for SmilePointRepositoryImpl, backed by a TeldeRelClient provider.
 */
public final class SmilePointRepositoryImpl_Factory implements Factory<SmilePointRepositoryImpl> {
  private final Provider<TeldeRelClient> clientProvider;

  public SmilePointRepositoryImpl_Factory(Provider<TeldeRelClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SmilePointRepositoryImpl get() {
    // Resolving the client here, not in the constructor, keeps factory construction free of any
    // client lookup.
    return new SmilePointRepositoryImpl(clientProvider.get());
  }

  public static SmilePointRepositoryImpl_Factory create(
      Provider<TeldeRelClient> clientProvider) {
    return new SmilePointRepositoryImpl_Factory(clientProvider);
  }

  public static SmilePointRepositoryImpl newInstance(TeldeRelClient client) {
    return new SmilePointRepositoryImpl(client);
  }
}
