/*
 * Builds an OkHttpClient from an AppMemoryCachedRepository by delegating to the module and
 * enforcing a non-null result. The repository is fetched from its provider at each get(). Its
 * output type matches the input type of the PocketAliceClient and TeldeRelClient factories in this
 * package.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RepositoryModule module;

  /**
   * Held as a provider rather than a value, so no cache repository is obtained until the first
   * get().
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory(RepositoryModule module, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public OkHttpClient get() {  
    return providePocketAliceClientOkHttpClient(module, appMemoryCachedRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory create(RepositoryModule module, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory(module, appMemoryCachedRepositoryProvider);
  }

  /** Proxies {@link RepositoryModule#providePocketAliceClientOkHttpClient(AppMemoryCachedRepository)} */
  public static OkHttpClient providePocketAliceClientOkHttpClient(RepositoryModule instance, AppMemoryCachedRepository appMemoryCachedRepository) {
    // A null OkHttpClient from the module fails here with NullPointerException, rather than later
    // inside a client factory that receives it.
    return Preconditions.checkNotNull(instance.providePocketAliceClientOkHttpClient(appMemoryCachedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
