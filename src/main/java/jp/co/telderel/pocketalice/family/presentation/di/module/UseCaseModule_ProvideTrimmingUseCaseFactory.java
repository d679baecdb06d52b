/*
 * Builds TrimmingUseCase values for Dagger by collecting six dependencies from Providers and
 * passing them to UseCaseModule.provideTrimmingUseCase. The Application and the repositories sit
 * beside two other use cases, LoginUseCase and StoreUseCase, so each get() may trigger
 * construction of those first. The static provideTrimmingUseCase holds the module call and its
 * null check, and get() only supplies freshly resolved arguments to it.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase;

public final class UseCaseModule_ProvideTrimmingUseCaseFactory
    implements Factory<TrimmingUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  /**
   * Resolved last in get(), so if building the StoreUseCase throws, the five earlier providers
   * have already been called.
   */
  private final Provider<StoreUseCase> storeUseCaseProvider;

  /**
   * Keeps the seven references without checking them. A null provider shows up as a
   * NullPointerException the first time get() dereferences it.
   */
  public UseCaseModule_ProvideTrimmingUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
  }

  @Override
  public TrimmingUseCase get() {
    // Arguments are resolved left to right, in the same order as the module method's parameters,
    // and a new set is fetched on every call.
    return provideTrimmingUseCase(module,
        applicationProvider.get(),
        loginUseCaseProvider.get(),
        storeRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        storeUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideTrimmingUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider) {
    return new UseCaseModule_ProvideTrimmingUseCaseFactory(module,
        applicationProvider,
        loginUseCaseProvider,
        storeRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        storeUseCaseProvider);
  }

  /**
   * Usable without a factory instance when the six dependencies are already in hand. It adds
   * nothing to the module call except the null check.
   */
  public static TrimmingUseCase provideTrimmingUseCase(UseCaseModule instance,
      Application application, LoginUseCase loginUseCase, StoreRepository storeRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      SharedPreferencesRepository sharedPreferencesRepository, StoreUseCase storeUseCase) {
    // A null from the module is thrown as a NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideTrimmingUseCase(application, loginUseCase, storeRepository, appMemoryCachedRepository, sharedPreferencesRepository, storeUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
