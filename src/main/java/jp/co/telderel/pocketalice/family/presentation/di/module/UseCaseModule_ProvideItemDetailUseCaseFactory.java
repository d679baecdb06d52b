/*
 * Creates the StoreItemDetailUseCase by giving the module a StoreUseCase and a
 * WallpaperDownloadUseCase, both taken from their providers only when get() runs, and refuses a
 * null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;

public final class UseCaseModule_ProvideItemDetailUseCaseFactory
    implements Factory<StoreItemDetailUseCase> {
  private final UseCaseModule module;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider;

  public UseCaseModule_ProvideItemDetailUseCaseFactory(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider) {
    this.module = module;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.wallpaperDownloadUseCaseProvider = wallpaperDownloadUseCaseProvider;
  }

  /**
   * StoreUseCase is resolved before WallpaperDownloadUseCase. If the first provider throws, the
   * second is never asked, and each call reaches the module again.
   */
  @Override
  public StoreItemDetailUseCase get() {
    return provideItemDetailUseCase(
        module, storeUseCaseProvider.get(), wallpaperDownloadUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideItemDetailUseCaseFactory create(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<WallpaperDownloadUseCase> wallpaperDownloadUseCaseProvider) {
    return new UseCaseModule_ProvideItemDetailUseCaseFactory(
        module, storeUseCaseProvider, wallpaperDownloadUseCaseProvider);
  }

  /**
   * The module receives suc and wduc unchanged. checkNotNull throws NullPointerException with the
   * message below when the module returns null; otherwise it returns the same object.
   */
  public static StoreItemDetailUseCase provideItemDetailUseCase(
      UseCaseModule instance, StoreUseCase suc, WallpaperDownloadUseCase wduc) {
    return Preconditions.checkNotNull(
        instance.provideItemDetailUseCase(suc, wduc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
