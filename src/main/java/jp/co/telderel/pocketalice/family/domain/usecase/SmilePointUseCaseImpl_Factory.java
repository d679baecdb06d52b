/*
 * Builds SmilePointUseCaseImpl objects for Dagger from three providers: a SmilePointRepository, a
 * LoginUseCase and the AppMemoryCachedRepository. The factory keeps only final provider
 * references. Every get() resolves all three and constructs a fresh use case. newInstance() skips
 * the providers for callers that already hold the objects.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class SmilePointUseCaseImpl_Factory implements Factory<SmilePointUseCaseImpl> {
  private final Provider<SmilePointRepository> smilePointRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * The push notification, store edit and store use case factories also receive the
   * AppMemoryCachedRepository type. Whether they all get one shared object depends on how its
   * provider is bound.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public SmilePointUseCaseImpl_Factory(
      Provider<SmilePointRepository> smilePointRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.smilePointRepositoryProvider = smilePointRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public SmilePointUseCaseImpl get() {
    return new SmilePointUseCaseImpl(
        smilePointRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static SmilePointUseCaseImpl_Factory create(
      Provider<SmilePointRepository> smilePointRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new SmilePointUseCaseImpl_Factory(
        smilePointRepositoryProvider,
        loginUseCaseProvider,
        appMemoryCachedRepositoryProvider);
  }

  /**
   * Proxies {@link SmilePointUseCaseImpl#SmilePointUseCaseImpl(SmilePointRepository, LoginUseCase,
   * AppMemoryCachedRepository)}.
   */
  public static SmilePointUseCaseImpl newInstance(
      SmilePointRepository smilePointRepository, 
      LoginUseCase luc, AppMemoryCachedRepository appMemoryCachedRepository) {
    // luc goes in second position, the LoginUseCase slot that get() fills from its provider.
    return new SmilePointUseCaseImpl(
        smilePointRepository, luc, appMemoryCachedRepository);
  }
}
