/*
 * Builds SystemDataRepositoryImpl objects for Dagger around the PocketAliceClient supplied by a
 * stored provider. get resolves that provider on each call, while the static create and
 * newInstance offer factory construction and direct construction.
 */
package jp.co.telderel.pocketalice.family.data.systemdata;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class SystemDataRepositoryImpl_Factory implements Factory<SystemDataRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public SystemDataRepositoryImpl_Factory(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public SystemDataRepositoryImpl get() {
    return new SystemDataRepositoryImpl(pocketAliceClientProvider.get());
  }

  public static SystemDataRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new SystemDataRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  /**
   * Direct route for a client that is already resolved; it makes no provider call and returns a
   * new repository.
   */
  public static SystemDataRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new SystemDataRepositoryImpl(pocketAliceClient);
  }
}
