/*
 * Supplies the first-fragment presenter used for image downloading. get() resolves the view, the
 * image-download use case, the Hare image use case and the base presenter use case from their
 * providers. It then passes them, with the stored FirstFragmentModule, to the static
 * provideMainPresenter, which calls the module and checks the result for null. No result is kept,
 * so each get() call builds through the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;

public final class FirstFragmentModule_ProvideMainPresenterFactory
  implements Factory<FirstFragmentContract.Presenter> {
  private final FirstFragmentModule module;

  /**
   * Holds the first-fragment view provider, which is passed to the module first.
   */
  private final Provider<FirstFragmentContract.View> imageDownloadViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only records the module and the providers; nothing is resolved here.
   */
  public FirstFragmentModule_ProvideMainPresenterFactory(
      FirstFragmentModule module,
      Provider<FirstFragmentContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.imageDownloadViewProvider = imageDownloadViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override 
  public FirstFragmentContract.Presenter get() {
    // Providers are queried left to right: view, image download, Hare image, then base presenter.
    // The values are passed in that same order, which matches both the static method and the
    // module call.
    return provideMainPresenter(module, imageDownloadViewProvider.get(), imageDownloadUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static FirstFragmentModule_ProvideMainPresenterFactory create(
      FirstFragmentModule module,
      Provider<FirstFragmentContract.View> imageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new FirstFragmentModule_ProvideMainPresenterFactory(module, imageDownloadViewProvider, imageDownloadUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Usable directly by code holding the four values. checkNotNull throws a NullPointerException
   * with the quoted message if the module returns null.
   */
  public static FirstFragmentContract.Presenter provideMainPresenter(FirstFragmentModule instance, FirstFragmentContract.View view, ImageDownloadUseCase iduc, HareImageUseCase hiuc, BasePresenterUseCase bpuc) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(view,iduc,hiuc,bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
