/*
 * Yields a MaintenanceUseCase from UseCaseModule, passing it a SystemDataUseCase, a LoginUseCase
 * and an AppMemoryCachedRepository. These are fetched from their providers only when get() runs,
 * and the module's result is rejected if null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideMaintenanceUseCaseFactory
    implements Factory<MaintenanceUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the SystemDataUseCase that the module receives as sduc, its first argument.
   */
  private final Provider<SystemDataUseCase> sytemDateUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvideMaintenanceUseCaseFactory(
      UseCaseModule module,
      Provider<SystemDataUseCase> sytemDateUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    // Only assignments happen here. None of the three providers is called until get(), and a null
    // module shows up only when the module call is made.
    this.module = module;
    this.sytemDateUseCaseProvider = sytemDateUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public MaintenanceUseCase get() {
    // Providers are asked in the order system data, login, cache. A failure in an earlier one
    // skips the later ones, and each call reaches the module again.
    return provideMaintenanceUseCase(
        module,
        sytemDateUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideMaintenanceUseCaseFactory create(
      UseCaseModule module,
      Provider<SystemDataUseCase> sytemDateUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideMaintenanceUseCaseFactory(
        module, sytemDateUseCaseProvider, loginUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null; otherwise it
   * returns the module's MaintenanceUseCase unchanged. Direct callers can pass concrete objects
   * here without providers.
   */
  public static MaintenanceUseCase provideMaintenanceUseCase(
      UseCaseModule instance,
      SystemDataUseCase sduc,
      LoginUseCase luc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return Preconditions.checkNotNull(
        instance.provideMaintenanceUseCase(sduc, luc, appMemoryCachedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
