/*
 * Produces a BonusGameUseCase from a BonusGameRepository, a LoginUseCase, a
 * SharedPreferencesRepository and an AppMemoryCachedRepository by way of UseCaseModule. The
 * factory holds the module plus one provider per input and fetches nothing until get is called.
 * Each get resolves the four providers. The static provideBonusGameUseCase then asks the module
 * for the use case and throws on a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;

public final class UseCaseModule_ProvideBonusGameUseCaseFactory implements Factory<BonusGameUseCase> {
  private final UseCaseModule module;

  private final Provider<BonusGameRepository> bonusGameRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Only stores references. The argument order (repository, login use case, preferences, memory
   * cache) is the order in which get later resolves them.
   */
  public UseCaseModule_ProvideBonusGameUseCaseFactory(UseCaseModule module,
      Provider<BonusGameRepository> bonusGameRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.bonusGameRepositoryProvider = bonusGameRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public BonusGameUseCase get() {
    // No result is kept between calls, so two get calls mean two module calls; whether they yield
    // the same object depends on the module and the providers.
    return provideBonusGameUseCase(module, bonusGameRepositoryProvider.get(), loginUseCaseProvider.get(), sharedPreferencesRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideBonusGameUseCaseFactory create(UseCaseModule module,
      Provider<BonusGameRepository> bonusGameRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideBonusGameUseCaseFactory(module, bonusGameRepositoryProvider, loginUseCaseProvider, sharedPreferencesRepositoryProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the inputs are already at hand; a null from the
   * module becomes a NullPointerException with the message below.
   */
  public static BonusGameUseCase provideBonusGameUseCase(UseCaseModule instance,
      BonusGameRepository bonusGameRepo, LoginUseCase luc, SharedPreferencesRepository sharedPreferencesRepo, AppMemoryCachedRepository appMemoryCachedRepo) {
    return Preconditions.checkNotNull(instance.provideBonusGameUseCase(bonusGameRepo, luc, sharedPreferencesRepo, appMemoryCachedRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
