/*
 * Supplies PhotoDownloadOrderRepository from a TeldeRelClient through RepositoryModule, keeping
 * only the module and the client provider as state. get() resolves the dependency, and the static
 * proxy calls the module and enforces a non-null result. Code that already holds a client can call
 * the proxy directly.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository;

public final class RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory implements Factory<PhotoDownloadOrderRepository> {
  private final RepositoryModule module;

  /**
   * Despite the name, the provider is typed to TeldeRelClient, and its get() result is passed to
   * the module unchanged.
   */
  private final Provider<TeldeRelClient> smileExchangeClientProvider;

  public RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    this.module = module;
    this.smileExchangeClientProvider = smileExchangeClientProvider;
  }

  @Override
  public PhotoDownloadOrderRepository get() {  
    // The TeldeRelClient is obtained here, each time get() runs.
    return provideRegisterPhotoDownloadOrderRepository(module, smileExchangeClientProvider.get());
  }

  public static RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    return new RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory(module, smileExchangeClientProvider);
  }

  /** Proxies {@link RepositoryModule#provideRegisterPhotoDownloadOrderRepository(TeldeRelClient)} */
  public static PhotoDownloadOrderRepository provideRegisterPhotoDownloadOrderRepository(RepositoryModule instance, TeldeRelClient smileExchangeClient) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(instance.provideRegisterPhotoDownloadOrderRepository(smileExchangeClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
