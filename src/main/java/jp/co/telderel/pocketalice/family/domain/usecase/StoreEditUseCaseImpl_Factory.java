/*
 * Provides StoreEditUseCaseImpl objects to Dagger from three providers: a
 * StoreNamePlateRepository, the AppMemoryCachedRepository and a LoginUseCase. The providers are
 * captured when the factory is made through create() or the constructor, and are resolved only
 * when get() runs. newInstance() is the direct path that takes the three objects.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository;

public final class StoreEditUseCaseImpl_Factory implements Factory<StoreEditUseCaseImpl> {
  /**
   * Fields follow the constructor parameter order: name plate repository, then cached repository,
   * then LoginUseCase. Here the LoginUseCase comes last, unlike the smile point factory, where it
   * is second.
   */
  private final Provider<StoreNamePlateRepository> namePlateRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public StoreEditUseCaseImpl_Factory(
      Provider<StoreNamePlateRepository> namePlateRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.namePlateRepositoryProvider = namePlateRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public StoreEditUseCaseImpl get() {
    // Every call asks each of the three providers once and wraps the results in a new
    // StoreEditUseCaseImpl. This class reuses nothing between calls.
    return new StoreEditUseCaseImpl(
        namePlateRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get());
  }

  public static StoreEditUseCaseImpl_Factory create(
      Provider<StoreNamePlateRepository> namePlateRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new StoreEditUseCaseImpl_Factory(
        namePlateRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        loginUseCaseProvider);
  }

  /**
   * Proxies {@link StoreEditUseCaseImpl#StoreEditUseCaseImpl(StoreNamePlateRepository,
   * AppMemoryCachedRepository, LoginUseCase)}.
   */
  public static StoreEditUseCaseImpl newInstance(
      StoreNamePlateRepository namePlateRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      LoginUseCase luc) {
    return new StoreEditUseCaseImpl(namePlateRepository, appMemoryCachedRepository, luc);
  }
}
