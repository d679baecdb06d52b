/*
 * Lets the injector obtain DataOrderRepositoryImpl through the Factory interface: the provider is
 * stored at construction, and the client is fetched from it only when get() runs.
 */
package jp.co.telderel.pocketalice.family.data.data_order;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Supplies DataOrderRepositoryImpl from one TeldeRelClient provider. Nothing is cached in this
 * class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataOrderRepositoryImpl_Factory implements Factory<DataOrderRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public DataOrderRepositoryImpl_Factory(Provider<TeldeRelClient> teldeRelClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  // The provider's get() is called on every invocation, so one factory may hand out repositories
  // holding different clients if the provider returns fresh ones.
  @Override
  public DataOrderRepositoryImpl get() {
    return newInstance(teldeRelClientProvider.get());
  }

  public static DataOrderRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new DataOrderRepositoryImpl_Factory(teldeRelClientProvider);
  }

  public static DataOrderRepositoryImpl newInstance(TeldeRelClient teldeRelClient) {
    return new DataOrderRepositoryImpl(teldeRelClient);
  }
}
