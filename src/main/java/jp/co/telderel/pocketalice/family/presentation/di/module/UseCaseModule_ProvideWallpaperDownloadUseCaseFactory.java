/*
 * Creates WallpaperDownloadUseCase values for Dagger from the Application, a WallpaperRepository
 * and four other use cases: HareImageUseCase, OrderHistoryListUseCase, StoreUseCase and
 * ImageMergeUseCase. Each get() resolves the six Providers in field order and hands the results to
 * the static provideWallpaperDownloadUseCase, which delegates to UseCaseModule and rejects null.
 * Because most inputs are use cases, one get() may build several other objects before the module
 * is called.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;

public final class UseCaseModule_ProvideWallpaperDownloadUseCaseFactory
    implements Factory<WallpaperDownloadUseCase> {
  /**
   * Module instance that all construction is delegated to. This factory adds no logic beyond
   * resolving arguments and the null check.
   */
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Stores the providers without resolving them, so none of the dependent use cases is built until
   * get() runs.
   */
  public UseCaseModule_ProvideWallpaperDownloadUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.orderHistoryListUseCaseProvider = orderHistoryListUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public WallpaperDownloadUseCase get() {
    // Resolution order is application, hare image, order history list, store, wallpaper
    // repository, then image merge. If one provider throws, the later ones are never asked.
    return provideWallpaperDownloadUseCase(module,
        applicationProvider.get(),
        hareImageUseCaseProvider.get(),
        orderHistoryListUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        wallpaperRepositoryProvider.get(),
        imageMergeUseCaseProvider.get());
  }

  /**
   * Static shortcut for the constructor with identical parameter order; each call builds a new
   * factory.
   */
  public static UseCaseModule_ProvideWallpaperDownloadUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<OrderHistoryListUseCase> orderHistoryListUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new UseCaseModule_ProvideWallpaperDownloadUseCaseFactory(module,
        applicationProvider,
        hareImageUseCaseProvider,
        orderHistoryListUseCaseProvider,
        storeUseCaseProvider,
        wallpaperRepositoryProvider,
        imageMergeUseCaseProvider);
  }

  public static WallpaperDownloadUseCase provideWallpaperDownloadUseCase(UseCaseModule instance,
      Application application, HareImageUseCase hareImageUseCase,
      OrderHistoryListUseCase orderHistoryListUseCase, StoreUseCase storeUseCase,
      WallpaperRepository wallpaperRepository, ImageMergeUseCase imageMergeUseCase) {
    // A null from the module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideWallpaperDownloadUseCase(application, hareImageUseCase, orderHistoryListUseCase, storeUseCase, wallpaperRepository, imageMergeUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
