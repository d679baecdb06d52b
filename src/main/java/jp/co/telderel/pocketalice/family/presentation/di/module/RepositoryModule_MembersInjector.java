/*
 * Calls provideTeldeRelClient on RepositoryModule with an OkHttpClient whenever the module itself
 * is injected. The provider is stored when this injector is built and is read once per
 * injectMembers call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

import okhttp3.OkHttpClient;

/**
 * Injecting RepositoryModule itself means calling its provideTeldeRelClient with an
 * OkHttpClient taken from the provider.
 */
public final class RepositoryModule_MembersInjector
    implements MembersInjector<RepositoryModule> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<RepositoryModule> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(RepositoryModule instance) {
    // The static helper returns the client it obtains, but injectMembers does not keep it.
    injectProvideTeldeRelClient(instance, okHttpClientProvider.get());
  }

  public static TeldeRelClient injectProvideTeldeRelClient(
      RepositoryModule instance, OkHttpClient okHttpClient) {
    // Unlike the provide factories in this package, the module's result is returned here without a
    // null check.
    return instance.provideTeldeRelClient(okHttpClient);
  }
}
