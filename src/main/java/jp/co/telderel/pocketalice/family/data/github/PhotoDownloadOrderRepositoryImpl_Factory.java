/*
 * Gives the injector a way to build PhotoDownloadOrderRepositoryImpl lazily: create() wraps a
 * provider, and get() fetches the client and delegates to newInstance.
 */
package jp.co.telderel.pocketalice.family.data.github;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Supplies PhotoDownloadOrderRepositoryImpl from a single TeldeRelClient provider, held under
 * the name clientProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhotoDownloadOrderRepositoryImpl_Factory implements Factory<PhotoDownloadOrderRepositoryImpl> {
  private final Provider<TeldeRelClient> clientProvider;

  public PhotoDownloadOrderRepositoryImpl_Factory(Provider<TeldeRelClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  // Each call builds a new repository and asks the provider again, so the client is not captured
  // when the factory is created.
  @Override
  public PhotoDownloadOrderRepositoryImpl get() {
    return newInstance(clientProvider.get());
  }

  public static PhotoDownloadOrderRepositoryImpl_Factory create(
      Provider<TeldeRelClient> clientProvider) {
    return new PhotoDownloadOrderRepositoryImpl_Factory(clientProvider);
  }

  public static PhotoDownloadOrderRepositoryImpl newInstance(TeldeRelClient client) {
    return new PhotoDownloadOrderRepositoryImpl(client);
  }
}
