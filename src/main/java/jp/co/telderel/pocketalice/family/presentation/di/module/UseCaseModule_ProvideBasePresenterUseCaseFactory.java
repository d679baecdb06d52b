/*
 * Assembles a BasePresenterUseCase from eight dependencies: three repositories (in-memory cache,
 * shared preferences and store temp-save) and five other use cases. Construction only records the
 * module and one Provider per dependency, and no dependency is fetched until get runs. get then
 * resolves all eight providers and passes them to the static provideBasePresenterUseCase, which
 * delegates to UseCaseModule and refuses a null result. Because several providers yield other use
 * cases, a single get call can cause those use cases and their own dependencies to be obtained
 * first.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.VersionUseCase;

public final class UseCaseModule_ProvideBasePresenterUseCaseFactory implements Factory<BasePresenterUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider rather than an instance so the value is looked up only when get runs, not
   * when the factory is built; the same applies to every provider field below.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<InformationUseCase> informationUseCaseProvider;

  private final Provider<VersionUseCase> versionUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<MaintenanceUseCase> maintenanceUseCaseProvider;

  private final Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider;

  /**
   * References are stored as given without null checks, so a missing provider surfaces as a
   * NullPointerException at the first get call rather than here.
   */
  public UseCaseModule_ProvideBasePresenterUseCaseFactory(UseCaseModule module,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<VersionUseCase> versionUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    this.module = module;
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
  public BasePresenterUseCase get() {
    // The eight providers are resolved left to right in the order listed, each once per call; an
    // exception from any of them stops the build before the module is reached.
    return provideBasePresenterUseCase(module, appMemoryCachedRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), loginUseCaseProvider.get(), informationUseCaseProvider.get(), versionUseCaseProvider.get(), couponUseCaseProvider.get(), maintenanceUseCaseProvider.get(), storeTempSaveRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order and
   * returns a new factory each time.
   */
  public static UseCaseModule_ProvideBasePresenterUseCaseFactory create(UseCaseModule module,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<VersionUseCase> versionUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    return new UseCaseModule_ProvideBasePresenterUseCaseFactory(module, appMemoryCachedRepositoryProvider, sharedPreferencesRepositoryProvider, loginUseCaseProvider, informationUseCaseProvider, versionUseCaseProvider, couponUseCaseProvider, maintenanceUseCaseProvider, storeTempSaveRepositoryProvider);
  }

  public static BasePresenterUseCase provideBasePresenterUseCase(UseCaseModule instance,
      AppMemoryCachedRepository appMemoryCachedRepository, SharedPreferencesRepository sharedPreferencesRepository, LoginUseCase luc, InformationUseCase iuc, VersionUseCase vuc, CouponUseCase cuc, MaintenanceUseCase muc, StoreTempSaveRepository storeTempSaveRepo) {
    // The module's result is returned as is when non-null; a null instead triggers a
    // NullPointerException carrying this message, so it never reaches the caller.
    return Preconditions.checkNotNull(instance.provideBasePresenterUseCase(appMemoryCachedRepository, sharedPreferencesRepository, luc, iuc, vuc, cuc, muc, storeTempSaveRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
