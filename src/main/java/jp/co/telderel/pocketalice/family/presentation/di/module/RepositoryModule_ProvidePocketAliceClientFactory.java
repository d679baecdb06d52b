/*
 * Produces a PocketAliceClient from an OkHttpClient: get() pulls the HTTP client from its
 * provider, then passes it with the module to the static proxy, which throws if the module returns
 * null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvidePocketAliceClientFactory implements Factory<PocketAliceClient> {
  private final RepositoryModule module;

  /**
   * OkHttpClient is the type that the sibling OkHttpClient factory produces from an
   * AppMemoryCachedRepository.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryModule_ProvidePocketAliceClientFactory(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PocketAliceClient get() {  
    return providePocketAliceClient(module, okHttpClientProvider.get());
  }

  public static RepositoryModule_ProvidePocketAliceClientFactory create(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvidePocketAliceClientFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link RepositoryModule#providePocketAliceClient(OkHttpClient)} */
  public static PocketAliceClient providePocketAliceClient(RepositoryModule instance, OkHttpClient pocketAliceClientOkHttpClient) {
    // Only the returned client is checked; the OkHttpClient argument is passed on without a null
    // check here.
    return Preconditions.checkNotNull(instance.providePocketAliceClient(pocketAliceClientOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
