/*
 * Supplies CalendarRepositoryImpl instances to Dagger: create wraps a TeldeRelClient provider, and
 * each get call asks that provider for a client and builds a new repository around it.
 */
package jp.co.telderel.pocketalice.family.data.calendar;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

public final class CalendarRepositoryImpl_Factory implements Factory<CalendarRepositoryImpl> {
  private final Provider<TeldeRelClient> clientProvider;

  public CalendarRepositoryImpl_Factory(Provider<TeldeRelClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public CalendarRepositoryImpl get() {
    return new CalendarRepositoryImpl(clientProvider.get());
  }

  public static CalendarRepositoryImpl_Factory create(Provider<TeldeRelClient> clientProvider) {
    return new CalendarRepositoryImpl_Factory(clientProvider);
  }

  /**
   * Builds a repository from a client the caller already holds, bypassing the provider.
   */
  public static CalendarRepositoryImpl newInstance(TeldeRelClient client) {
    return new CalendarRepositoryImpl(client);
  }
}
