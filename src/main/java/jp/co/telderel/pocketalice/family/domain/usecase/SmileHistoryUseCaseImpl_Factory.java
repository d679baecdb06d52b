/*
 * Supplies SmileHistoryUseCaseImpl objects to Dagger by pairing a SmileHistoryRepository provider
 * with a LoginUseCase provider. get() builds a new instance from both on each call, while
 * newInstance() takes the two objects directly.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository;

public final class SmileHistoryUseCaseImpl_Factory implements Factory<SmileHistoryUseCaseImpl> {
  /**
   * This is the only repository the factory receives. It goes to the constructor in first
   * position, ahead of the LoginUseCase.
   */
  private final Provider<SmileHistoryRepository> repositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public SmileHistoryUseCaseImpl_Factory(
      Provider<SmileHistoryRepository> repositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public SmileHistoryUseCaseImpl get() {
    // Each call creates a new object, and this class keeps no result between calls.
    return new SmileHistoryUseCaseImpl(repositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static SmileHistoryUseCaseImpl_Factory create(
      Provider<SmileHistoryRepository> repositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new SmileHistoryUseCaseImpl_Factory(repositoryProvider, loginUseCaseProvider);
  }

  /**
   * Proxies {@link SmileHistoryUseCaseImpl#SmileHistoryUseCaseImpl(SmileHistoryRepository,
   * LoginUseCase)}.
   */
  public static SmileHistoryUseCaseImpl newInstance(
      SmileHistoryRepository repository, LoginUseCase luc) {
    return new SmileHistoryUseCaseImpl(repository, luc);
  }
}
