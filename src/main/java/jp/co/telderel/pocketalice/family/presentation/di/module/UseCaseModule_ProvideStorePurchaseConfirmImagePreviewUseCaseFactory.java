/*
 * Supplies StorePurchaseConfirmImagePreviewUseCase objects by resolving the Application, a
 * StoreUseCase and the memory cache from their providers at get() time. The resolved values are
 * passed to UseCaseModule.provideStorePurchaseConfirmImagePreviewUseCase through the static method
 * of the same name. That method throws instead of returning null. No result is stored, so each
 * get() call asks the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmImagePreviewUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideStorePurchaseConfirmImagePreviewUseCaseFactory implements Factory<StorePurchaseConfirmImagePreviewUseCase> {
  private final UseCaseModule module;

  /**
   * Only the Provider is held, so the Application is looked up on each get() rather than captured
   * at construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvideStorePurchaseConfirmImagePreviewUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  /**
   * The order is application, store use case, then cache, which is the parameter order of the
   * module method; a provider that throws stops the later ones from being resolved.
   */
  @Override
  public StorePurchaseConfirmImagePreviewUseCase get() {
    return provideStorePurchaseConfirmImagePreviewUseCase(
        module,
        applicationProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order.
   */
  public static UseCaseModule_ProvideStorePurchaseConfirmImagePreviewUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideStorePurchaseConfirmImagePreviewUseCaseFactory(module, applicationProvider, storeUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  public static StorePurchaseConfirmImagePreviewUseCase provideStorePurchaseConfirmImagePreviewUseCase(
      UseCaseModule instance,
      Application application,
      StoreUseCase suc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    // A null from the module method raises a NullPointerException carrying the message below, so
    // callers of get() never see null.
    return Preconditions.checkNotNull(instance.provideStorePurchaseConfirmImagePreviewUseCase(application, suc, appMemoryCachedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
