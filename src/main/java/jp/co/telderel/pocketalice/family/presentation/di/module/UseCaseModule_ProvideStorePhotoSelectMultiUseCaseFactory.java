/*
 * Supplies StorePhotoSelectMultiUseCase objects by passing a StoreUseCase and a
 * WallpaperDownloadUseCase to UseCaseModule.provideStorePhotoSelectMultiUseCase. Both dependencies
 * are resolved from their providers only when get() runs. The result is rejected if null, and none
 * is kept, so each get() goes back to the module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;

public final class UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory implements Factory<StorePhotoSelectMultiUseCase> {
  private final UseCaseModule module;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider;

  public UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory(UseCaseModule module, Provider<StoreUseCase> storeUseCaseProvider, Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider) {
    this.module = module;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.wallpaperDownloadUseCaseProvider = wallpaperDownloadUseCaseProvider;
  }

  @Override
  public StorePhotoSelectMultiUseCase get() {
    // The store use case is resolved before the wallpaper download use case, matching the module
    // method's parameter order of suc then wduc.
    return provideStorePhotoSelectMultiUseCase(module, storeUseCaseProvider.get(), wallpaperDownloadUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory create(UseCaseModule module, Provider<StoreUseCase> storeUseCaseProvider, Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider) {
    return new UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory(module, storeUseCaseProvider, wallpaperDownloadUseCaseProvider);
  }

  /**
   * Usable without providers; if the module method returns null, a NullPointerException with the
   * message below is thrown instead.
   */
  public static StorePhotoSelectMultiUseCase provideStorePhotoSelectMultiUseCase(UseCaseModule instance, StoreUseCase suc, WallpaperDownloadUseCase wduc) {
    return Preconditions.checkNotNull(instance.provideStorePhotoSelectMultiUseCase(suc, wduc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
