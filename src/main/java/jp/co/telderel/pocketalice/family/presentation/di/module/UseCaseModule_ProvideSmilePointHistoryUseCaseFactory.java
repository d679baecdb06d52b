/*
 * Creates a SmileHistoryUseCase from a SmileHistoryRepository and a LoginUseCase by way of the
 * stored UseCaseModule's provideSmilePointHistoryUseCase. The providers stay unresolved until
 * get(), and the static method rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase;

public final class UseCaseModule_ProvideSmilePointHistoryUseCaseFactory
    implements Factory<SmileHistoryUseCase> {
  /**
   * A null module passes the constructor and fails only when get() first runs.
   */
  private final UseCaseModule module;

  private final Provider<SmileHistoryRepository> smileHistoryRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public UseCaseModule_ProvideSmilePointHistoryUseCaseFactory(
      UseCaseModule module,
      Provider<SmileHistoryRepository> smileHistoryRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.smileHistoryRepositoryProvider = smileHistoryRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Looks up the repository first, then LoginUseCase, matching repo and luc in the module call.
   * Each get() repeats both lookups.
   */
  @Override
  public SmileHistoryUseCase get() {
    return provideSmilePointHistoryUseCase(
        module, smileHistoryRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideSmilePointHistoryUseCaseFactory create(
      UseCaseModule module,
      Provider<SmileHistoryRepository> smileHistoryRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new UseCaseModule_ProvideSmilePointHistoryUseCaseFactory(
        module, smileHistoryRepositoryProvider, loginUseCaseProvider);
  }

  /**
   * Returns whatever non-null object the module builds. A null makes checkNotNull throw
   * NullPointerException with the message below.
   */
  public static SmileHistoryUseCase provideSmilePointHistoryUseCase(
      UseCaseModule instance, SmileHistoryRepository repo, LoginUseCase luc) {
    return Preconditions.checkNotNull(
        instance.provideSmilePointHistoryUseCase(repo, luc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
