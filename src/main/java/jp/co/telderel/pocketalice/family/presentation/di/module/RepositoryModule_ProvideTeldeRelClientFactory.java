/*
 * Converts an OkHttpClient into a TeldeRelClient: get() takes the HTTP client from the provider
 * and hands it to the module through a static proxy, which throws NullPointerException if the
 * module returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

import okhttp3.OkHttpClient;

/**
 * Wraps an OkHttpClient into a TeldeRelClient. That client feeds the order history, push
 * notification, photo download order, smile point and store repositories.
 */
public final class RepositoryModule_ProvideTeldeRelClientFactory implements Factory<TeldeRelClient> {
  private final RepositoryModule module;

  /**
   * Its type is the output type of the OkHttpClient factory in this package, and the same input
   * type the PocketAliceClient factory takes.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_ProvideTeldeRelClientFactory(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TeldeRelClient get() {  
    return provideTeldeRelClient(module, okHttpClientProvider.get());
  }

  public static RepositoryModule_ProvideTeldeRelClientFactory create(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvideTeldeRelClientFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideTeldeRelClient(OkHttpClient)} */
  public static TeldeRelClient provideTeldeRelClient(RepositoryModule instance, OkHttpClient teldeRelClientOkHttpClient) {
    // The module's parameter is named teldeRelClientOkHttpClient; this proxy only forwards it and
    // checks the returned client.
    return Preconditions.checkNotNull(instance.provideTeldeRelClient(teldeRelClientOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
