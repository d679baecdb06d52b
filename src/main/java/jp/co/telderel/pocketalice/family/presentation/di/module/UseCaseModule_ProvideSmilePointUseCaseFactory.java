/*
 * Supplies SmilePointUseCase objects by delegating to UseCaseModule.provideSmilePointUseCase. The
 * repository, login use case and memory cache are held as Provider handles and resolved only when
 * get() runs. Their results pass through the static provideSmilePointUseCase, which rejects a null
 * result. This class keeps no built instance, so each get() call asks the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;

public final class UseCaseModule_ProvideSmilePointUseCaseFactory implements Factory<SmilePointUseCase> {
  /**
   * Module whose provideSmilePointUseCase does the real construction; it is stored as given, and a
   * null here only surfaces later as a NullPointerException inside get().
   */
  private final UseCaseModule module;

  private final Provider<SmilePointRepository> smilePointRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvideSmilePointUseCaseFactory(
      UseCaseModule module,
      Provider<SmilePointRepository> smilePointRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.smilePointRepositoryProvider = smilePointRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository is resolved first, then the login use
   * case, then the cache; an exception from an earlier provider means the later ones are never
   * asked.
   */
  @Override
  public SmilePointUseCase get() {
    return provideSmilePointUseCase(
        module,
        smilePointRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideSmilePointUseCaseFactory create(
      UseCaseModule module,
      Provider<SmilePointRepository> smilePointRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideSmilePointUseCaseFactory(module, smilePointRepositoryProvider, loginUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Also callable with ready instances, bypassing the providers; a null from the module method
   * throws a NullPointerException with the message below instead of passing null on.
   */
  public static SmilePointUseCase provideSmilePointUseCase(
      UseCaseModule instance,
      SmilePointRepository smilePointRepository,
      LoginUseCase luc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return Preconditions.checkNotNull(instance.provideSmilePointUseCase(smilePointRepository, luc, appMemoryCachedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
