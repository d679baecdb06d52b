/*
 * Produces SmileHistoryRepositoryImpl for the injector from one TeldeRelClient provider. create()
 * and the constructor only store it, and get() resolves it and delegates to newInstance, which
 * calls the constructor.
 */
package jp.co.telderel.pocketalice.family.data.github;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmileHistoryRepositoryImpl_Factory implements Factory<SmileHistoryRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public SmileHistoryRepositoryImpl_Factory(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  // No result is kept, so every call yields a new repository built around whatever client the
  // provider returns at that moment.
  @Override
  public SmileHistoryRepositoryImpl get() {
    return newInstance(teldeRelClientProvider.get());
  }

  public static SmileHistoryRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new SmileHistoryRepositoryImpl_Factory(teldeRelClientProvider);
  }

  public static SmileHistoryRepositoryImpl newInstance(TeldeRelClient teldeRelClient) {
    return new SmileHistoryRepositoryImpl(teldeRelClient);
  }
}
