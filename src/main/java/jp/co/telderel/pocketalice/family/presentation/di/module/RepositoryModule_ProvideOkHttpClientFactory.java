/*
 * Supplies an OkHttpClient from the module's no-argument provideOkHttpClient and rejects a null
 * result with a NullPointerException; it needs no providers.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideOkHttpClientFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // No client is kept here, so each call asks the module for one again.
    return provideOkHttpClient(module);
  }

  public static RepositoryModule_ProvideOkHttpClientFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(RepositoryModule instance) {
    // A non-null client is passed back unchanged.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
