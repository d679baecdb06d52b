/*
 * Supplies PhotoDownloadOrderUseCaseImpl instances to Dagger from two providers. get() resolves
 * them on each call, the login use case first, before newInstance passes both to the constructor.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository;

public final class PhotoDownloadOrderUseCaseImpl_Factory implements Factory<PhotoDownloadOrderUseCaseImpl> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<PhotoDownloadOrderRepository> repositoryProvider;

  public PhotoDownloadOrderUseCaseImpl_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PhotoDownloadOrderRepository> repositoryProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhotoDownloadOrderUseCaseImpl get() {
    // No instance is cached, so every call builds a new PhotoDownloadOrderUseCaseImpl; if
    // loginUseCaseProvider throws, repositoryProvider is never asked.
    return newInstance(loginUseCaseProvider.get(), repositoryProvider.get());
  }

  public static PhotoDownloadOrderUseCaseImpl_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PhotoDownloadOrderRepository> repositoryProvider) {
    return new PhotoDownloadOrderUseCaseImpl_Factory(loginUseCaseProvider, repositoryProvider);
  }

  /**
   * Direct construction from already resolved dependencies, in the constructor's parameter order.
   */
  public static PhotoDownloadOrderUseCaseImpl newInstance(LoginUseCase luc,
      PhotoDownloadOrderRepository repository) {
    return new PhotoDownloadOrderUseCaseImpl(luc, repository);
  }
}
