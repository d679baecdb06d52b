/*
 * Supplies a HareImageClient by passing the OkHttpClient from its provider to the module's
 * provideHareImageClient and refusing a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.HareImageClient;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideHareImageClientFactory implements Factory<HareImageClient> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_ProvideHareImageClientFactory(
      RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HareImageClient get() {
    // The OkHttpClient provider is asked again on every call, and a fresh module call follows.
    return provideHareImageClient(module, okHttpClientProvider.get());
  }

  /**
   * Static twin of the constructor, with no argument checks.
   */
  public static RepositoryModule_ProvideHareImageClientFactory create(
      RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvideHareImageClientFactory(module, okHttpClientProvider);
  }

  public static HareImageClient provideHareImageClient(RepositoryModule instance, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // client.
    return Preconditions.checkNotNull(instance.provideHareImageClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
