/*
 * Supplies a KeImageClient by giving the OkHttpClient from its provider to the module's
 * provideKeImageClient and refusing a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.KeImageClient;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideKeImageClientFactory implements Factory<KeImageClient> {
  private final RepositoryModule module;

  /**
   * The OkHttpClient is read from this provider on each get(), never at construction.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_ProvideKeImageClientFactory(
      RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public KeImageClient get() {
    // No client is cached here; each call builds through the module again.
    return provideKeImageClient(module, okHttpClientProvider.get());
  }

  /**
   * Static equivalent of the constructor; the arguments are not checked.
   */
  public static RepositoryModule_ProvideKeImageClientFactory create(
      RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvideKeImageClientFactory(module, okHttpClientProvider);
  }

  public static KeImageClient provideKeImageClient(RepositoryModule instance, OkHttpClient okHttpClient) {
    // Throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideKeImageClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
