/*
 * Supplies MaintenanceUseCaseImpl instances to Dagger. The constructor or create stores three
 * providers, and each get() resolves them in order and passes the results to newInstance, which
 * calls the MaintenanceUseCaseImpl constructor.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class MaintenanceUseCaseImpl_Factory implements Factory<MaintenanceUseCaseImpl> {
  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public MaintenanceUseCaseImpl_Factory(Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public MaintenanceUseCaseImpl get() {
    // Providers are queried left to right on every call and nothing is cached, so each call builds
    // a new MaintenanceUseCaseImpl; a provider that throws stops the build.
    return newInstance(systemDataUseCaseProvider.get(), loginUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static MaintenanceUseCaseImpl_Factory create(
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new MaintenanceUseCaseImpl_Factory(systemDataUseCaseProvider, loginUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies, with arguments
   * in the constructor's order.
   */
  public static MaintenanceUseCaseImpl newInstance(SystemDataUseCase sduc, LoginUseCase luc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return new MaintenanceUseCaseImpl(sduc, luc, appMemoryCachedRepository);
  }
}
