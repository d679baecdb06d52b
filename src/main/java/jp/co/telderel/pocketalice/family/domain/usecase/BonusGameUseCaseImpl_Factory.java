/*
 * Provides BonusGameUseCaseImpl built from a bonus game repository, the login use case, shared
 * preferences and the in-memory cache repository. The factory keeps one Provider per dependency
 * and resolves all four each time get() runs, passing them in constructor order. create() is a
 * static shorthand for the constructor, and newInstance() takes objects that are already resolved.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class BonusGameUseCaseImpl_Factory implements Factory<BonusGameUseCaseImpl> {
  private final Provider<BonusGameRepository> bonusGameRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public BonusGameUseCaseImpl_Factory(
      Provider<BonusGameRepository> bonusGameRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.bonusGameRepositoryProvider = bonusGameRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public BonusGameUseCaseImpl get() {
    // Arguments are evaluated left to right, so the bonus game repository is requested first and
    // the cache repository last. A provider that throws aborts the whole construction.
    return new BonusGameUseCaseImpl(bonusGameRepositoryProvider.get(), loginUseCaseProvider.get(), sharedPreferencesRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static BonusGameUseCaseImpl_Factory create(
      Provider<BonusGameRepository> bonusGameRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new BonusGameUseCaseImpl_Factory(bonusGameRepositoryProvider, loginUseCaseProvider, sharedPreferencesRepositoryProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * luc is the login use case, second in the constructor's order.
   */
  public static BonusGameUseCaseImpl newInstance(BonusGameRepository bonusGameRepository,
      LoginUseCase luc, SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return new BonusGameUseCaseImpl(bonusGameRepository, luc, sharedPreferencesRepository, appMemoryCachedRepository);
  }
}
