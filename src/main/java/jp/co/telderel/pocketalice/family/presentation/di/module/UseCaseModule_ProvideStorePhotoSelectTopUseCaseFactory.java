/*
 * Supplies StorePhotoSelectTopUseCase objects through
 * UseCaseModule.provideStorePhotoSelectTopUseCase, which takes seven inputs. These are the login,
 * store and KeImage use cases, the memory cache, the store and image repositories, and the Android
 * Application. The constructor and create only record Provider handles. get() resolves all seven
 * in one fixed order and hands them, with the module, to the static
 * provideStorePhotoSelectTopUseCase. That method forwards to the module and throws if the module
 * returns null. No instance is retained, so every get() call constructs through the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory implements Factory<StorePhotoSelectTopUseCase> {
  private final UseCaseModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * KeImageUseCase provider; its value goes fourth to the module method, between the memory cache
   * and the store repository.
   */
  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Application provider; passed sixth, so the module method receives the Android Application
   * object alongside the data-layer dependencies.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Resolved last in get(), after the Application.
   */
  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  public UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
  }

  /**
   * Resolves the seven providers left to right in the order of the module method's parameters:
   * luc, suc, cache, kiuc, store repository, application, image repository. If one provider
   * throws, the build stops there and the later providers are not called.
   */
  @Override
  public StorePhotoSelectTopUseCase get() {
    return provideStorePhotoSelectTopUseCase(
        module,
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        keImageUseCaseProvider.get(),
        storeRepositoryProvider.get(),
        applicationProvider.get(),
        hareImageRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order; swapping two same-typed
   * arguments would still compile, so keep the order aligned with the fields.
   */
  public static UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory create(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    return new UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory(module, loginUseCaseProvider, storeUseCaseProvider, appMemoryCachedRepositoryProvider, keImageUseCaseProvider, storeRepositoryProvider, applicationProvider, hareImageRepositoryProvider);
  }

  /**
   * Direct entry point taking resolved instances; the module's return value goes through
   * checkNotNull, which throws a NullPointerException with the message below on null.
   */
  public static StorePhotoSelectTopUseCase provideStorePhotoSelectTopUseCase(
      UseCaseModule instance,
      LoginUseCase luc,
      StoreUseCase suc,
      AppMemoryCachedRepository appMemoryCachedRepository,
      KeImageUseCase kiuc,
      StoreRepository storeRepository,
      Application application,
      HareImageRepository hareImageRepository) {
    return Preconditions.checkNotNull(instance.provideStorePhotoSelectTopUseCase(luc, suc, appMemoryCachedRepository, kiuc, storeRepository, application, hareImageRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
