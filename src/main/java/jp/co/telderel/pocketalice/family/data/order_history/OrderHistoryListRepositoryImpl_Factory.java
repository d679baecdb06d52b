/*
 * Hands Dagger new OrderHistoryListRepositoryImpl objects, each built around the client its
 * provider yields at call time. The provider passed to the constructor or to create is kept as
 * given, and newInstance lets a caller supply the client directly.
 */
package jp.co.telderel.pocketalice.family.data.order_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Dagger factory for OrderHistoryListRepositoryImpl, wired to TeldeRelClient rather than
 * PocketAliceClient.
 */
public final class OrderHistoryListRepositoryImpl_Factory implements Factory<OrderHistoryListRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public OrderHistoryListRepositoryImpl_Factory(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public OrderHistoryListRepositoryImpl get() {
    // A new repository is built on every call, so any reuse of the client can come only from the
    // provider.
    return new OrderHistoryListRepositoryImpl(teldeRelClientProvider.get());
  }

  public static OrderHistoryListRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new OrderHistoryListRepositoryImpl_Factory(teldeRelClientProvider);
  }

  public static OrderHistoryListRepositoryImpl newInstance(TeldeRelClient teldeRelClient) {
    return new OrderHistoryListRepositoryImpl(teldeRelClient);
  }
}
