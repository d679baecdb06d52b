/*
 * Builds a FavoriteClient from an OkHttpClient through RepositoryModule.provideFavoriteClient. The
 * constructor and create store the module and the HTTP client provider. Each get() reads that
 * provider and forwards to the static provideFavoriteClient, which calls the module and rejects a
 * null result. No FavoriteClient is kept here.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.FavoriteClient;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideFavoriteClientFactory
    implements Factory<FavoriteClient> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_ProvideFavoriteClientFactory(
      RepositoryModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FavoriteClient get() {
    // The OkHttpClient is read from its provider on each get(), before the module is called.
    return provideFavoriteClient(module, okHttpClientProvider.get());
  }

  public static RepositoryModule_ProvideFavoriteClientFactory create(
      RepositoryModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvideFavoriteClientFactory(module, okHttpClientProvider);
  }

  public static FavoriteClient provideFavoriteClient(
      RepositoryModule instance, OkHttpClient okHttpClient) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideFavoriteClient(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
