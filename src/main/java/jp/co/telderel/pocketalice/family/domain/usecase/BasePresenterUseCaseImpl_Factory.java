/*
 * Assembles BasePresenterUseCaseImpl from eight collaborators: an in-memory cache repository, a
 * shared preferences repository, five use cases and a temporary store-save repository. The
 * constructor captures one Provider per collaborator, and get() resolves all of them in one pass
 * and passes the results by position. create() is a static route to the same constructor.
 * newInstance() skips the providers for callers that already hold resolved objects. The providers
 * stay uncalled until get() runs, so wiring the factory builds nothing.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository;

public final class BasePresenterUseCaseImpl_Factory implements Factory<BasePresenterUseCaseImpl> {
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<InformationUseCase> informationUseCaseProvider;

  private final Provider<VersionUseCase> versionUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<MaintenanceUseCase> maintenanceUseCaseProvider;

  private final Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider;

  /**
   * Only stores the eight providers without calling them, so making the factory triggers no
   * construction of use cases or repositories.
   */
  public BasePresenterUseCaseImpl_Factory(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<VersionUseCase> versionUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.informationUseCaseProvider = informationUseCaseProvider;
    this.versionUseCaseProvider = versionUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.maintenanceUseCaseProvider = maintenanceUseCaseProvider;
    this.storeTempSaveRepositoryProvider = storeTempSaveRepositoryProvider;
  }

  @Override
  public BasePresenterUseCaseImpl get() {
    // Java evaluates these arguments left to right, so the providers are called in the
    // BasePresenterUseCaseImpl constructor's parameter order. Each call asks the provider again,
    // so whether instances are shared follows each provider's binding. If any provider throws, no
    // use case is built.
    return new BasePresenterUseCaseImpl(appMemoryCachedRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), loginUseCaseProvider.get(), informationUseCaseProvider.get(), versionUseCaseProvider.get(), couponUseCaseProvider.get(), maintenanceUseCaseProvider.get(), storeTempSaveRepositoryProvider.get());
  }

  public static BasePresenterUseCaseImpl_Factory create(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<VersionUseCase> versionUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    return new BasePresenterUseCaseImpl_Factory(appMemoryCachedRepositoryProvider, sharedPreferencesRepositoryProvider, loginUseCaseProvider, informationUseCaseProvider, versionUseCaseProvider, couponUseCaseProvider, maintenanceUseCaseProvider, storeTempSaveRepositoryProvider);
  }

  /**
   * The short parameter names map in order to the login, information, version, coupon and
   * maintenance use cases, and callers must pass them in exactly those positions.
   */
  public static BasePresenterUseCaseImpl newInstance(
      AppMemoryCachedRepository appMemoryCachedRepository,
      SharedPreferencesRepository sharedPreferencesRepository, LoginUseCase luc,
      InformationUseCase iuc, VersionUseCase vuc, CouponUseCase cuc, MaintenanceUseCase muc,
      StoreTempSaveRepository storeTempSaveRepository) {
    return new BasePresenterUseCaseImpl(appMemoryCachedRepository, sharedPreferencesRepository, luc, iuc, vuc, cuc, muc, storeTempSaveRepository);
  }
}
