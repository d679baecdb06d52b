/*
 * Supplies StorePhotoAlbumEditUseCase objects through
 * UseCaseModule.provideStorePhotoAlbumEditUseCase, which takes two use cases and three
 * repositories. The constructor only stores Provider handles, so nothing is resolved until get()
 * runs. get() then pulls one value from each provider in a fixed order and hands them, with the
 * module, to the static provideStorePhotoAlbumEditUseCase. That method forwards to the module and
 * refuses a null result. Nothing is cached, so each get() call constructs through the module
 * again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory implements Factory<StorePhotoAlbumEditUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved first in get(), before the store use case and the three repositories.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Image repository passed fourth to the module method, after the memory cache and before the
   * store repository.
   */
  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  public UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  /**
   * Calls each provider's get() exactly once per call, left to right in the listed order; an
   * exception from any provider aborts the build and leaves the later providers unasked.
   */
  @Override
  public StorePhotoAlbumEditUseCase get() {
    return provideStorePhotoAlbumEditUseCase(
        module,
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        hareImageRepositoryProvider.get(),
        storeRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order, so callers can build the
   * factory without naming the constructor.
   */
  public static UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory create(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory(module, loginUseCaseProvider, storeUseCaseProvider, appMemoryCachedRepositoryProvider, hareImageRepositoryProvider, storeRepositoryProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers; the module method's
   * result is checked, and a null raises a NullPointerException with the message below.
   */
  public static StorePhotoAlbumEditUseCase provideStorePhotoAlbumEditUseCase(
      UseCaseModule instance,
      LoginUseCase luc,
      StoreUseCase suc,
      AppMemoryCachedRepository appMemoryCachedRepository,
      HareImageRepository hareImageRepository,
      StoreRepository storeRepository) {
    return Preconditions.checkNotNull(instance.provideStorePhotoAlbumEditUseCase(luc, suc, appMemoryCachedRepository, hareImageRepository, storeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
