/*
 * Creates an ImageDownloadUseCase from the Application, the store, login and image-merge use
 * cases, and the hare image and image download repositories. get() resolves the six providers and
 * hands their values with the UseCaseModule to provideImageDownloadUseCase, rejecting a null
 * result with a NullPointerException. Only the module and providers are kept, so each call repeats
 * the work.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideImageDownloadUseCaseFactory implements Factory<ImageDownloadUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<ImageDownloadRepository> imageDownloadRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Parameter order is Application, store use case, the two repositories, then login and
   * image-merge use cases; create, get() and the static helper keep that same order.
   */
  public UseCaseModule_ProvideImageDownloadUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<ImageDownloadRepository> imageDownloadRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.imageDownloadRepositoryProvider = imageDownloadRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public ImageDownloadUseCase get() {
    // Arguments are evaluated left to right, so the store use case provider is asked before either
    // repository provider, and a throwing provider prevents the module call.
    return provideImageDownloadUseCase(module, applicationProvider.get(), storeUseCaseProvider.get(), hareImageRepositoryProvider.get(), imageDownloadRepositoryProvider.get(), loginUseCaseProvider.get(), imageMergeUseCaseProvider.get());
  }

  /**
   * Mirrors the constructor; all six provider types differ, so a wrong argument position is caught
   * at compile time.
   */
  public static UseCaseModule_ProvideImageDownloadUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<ImageDownloadRepository> imageDownloadRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new UseCaseModule_ProvideImageDownloadUseCaseFactory(module, applicationProvider, storeUseCaseProvider, hareImageRepositoryProvider, imageDownloadRepositoryProvider, loginUseCaseProvider, imageMergeUseCaseProvider);
  }

  /**
   * For callers that already hold the six values; it skips the providers but keeps the null check.
   */
  public static ImageDownloadUseCase provideImageDownloadUseCase(UseCaseModule instance,
      Application application, StoreUseCase suc, HareImageRepository hareImageRepository,
      ImageDownloadRepository imageDownloadRepository, LoginUseCase luc,
      ImageMergeUseCase imuc) {
    // checkNotNull passes a non-null module result through unchanged and throws with this message
    // otherwise.
    return Preconditions.checkNotNull(instance.provideImageDownloadUseCase(application, suc, hareImageRepository, imageDownloadRepository, luc, imuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
