/*
 * Supplies NamePrintUseCase instances to Dagger by delegating to
 * UseCaseModule.provideNamePrintUseCase. The module and six Providers are stored at construction
 * and only resolved when get() runs. On each call get() resolves the Application, login, store,
 * system-data, store-repository and memory-cache dependencies, then hands them to the static
 * helper. The helper calls the module and turns a null result into a NullPointerException. Nothing
 * is cached here, so repeated get() calls invoke the module each time.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideNamePrintUseCaseFactory implements Factory<NamePrintUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the Android Application, the one platform object among the dependencies; the rest are
   * this app's use cases and repositories.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvideNamePrintUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public NamePrintUseCase get() {
    // Providers are resolved left to right in the module method's parameter order, so reordering
    // these calls changes the order in which dependencies are created but must still match the
    // helper's parameter list.
    return provideNamePrintUseCase(module, applicationProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), systemDataUseCaseProvider.get(), storeRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor; it builds a new factory on every
   * call and does not check any argument for null.
   */
  public static UseCaseModule_ProvideNamePrintUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideNamePrintUseCaseFactory(module, applicationProvider, loginUseCaseProvider, storeUseCaseProvider, systemDataUseCaseProvider, storeRepositoryProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved instances build the use case without going through
   * Providers, with the same null check as get().
   */
  public static NamePrintUseCase provideNamePrintUseCase(UseCaseModule instance,
      Application application, LoginUseCase loginUseCase, StoreUseCase storeUseCase,
      SystemDataUseCase systemDataUseCase, StoreRepository storeRepository,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    // A module method returning null fails here with a NullPointerException carrying this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideNamePrintUseCase(application, loginUseCase, storeUseCase, systemDataUseCase, storeRepository, appMemoryCachedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
