/*
 * Creates PushNotificationRepositoryImpl objects for Dagger. create and the constructor only store
 * the provider, while get asks it for a client each time and wraps that client in a new
 * repository. newInstance accepts a client directly for callers outside the provider path.
 */
package jp.co.telderel.pocketalice.family.data.push_notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Dagger factory for PushNotificationRepositoryImpl, which depends only on TeldeRelClient.
 */
public final class PushNotificationRepositoryImpl_Factory implements Factory<PushNotificationRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public PushNotificationRepositoryImpl_Factory(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public PushNotificationRepositoryImpl get() {
    return new PushNotificationRepositoryImpl(teldeRelClientProvider.get());
  }

  public static PushNotificationRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new PushNotificationRepositoryImpl_Factory(teldeRelClientProvider);
  }

  /**
   * Performs no lookup, so the caller is responsible for supplying the client.
   */
  public static PushNotificationRepositoryImpl newInstance(TeldeRelClient teldeRelClient) {
    return new PushNotificationRepositoryImpl(teldeRelClient);
  }
}
