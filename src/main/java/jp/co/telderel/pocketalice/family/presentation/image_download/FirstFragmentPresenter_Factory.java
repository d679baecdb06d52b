/*
 * Produces FirstFragmentPresenter instances for Dagger from providers of the fragment view, the
 * image download use case, a HareImageUseCase and the base presenter use case. The factory only
 * stores providers. Each get() resolves all four and constructs a presenter, while newInstance
 * does the same from direct values.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;

public final class FirstFragmentPresenter_Factory implements Factory<FirstFragmentPresenter> {
  /**
   * Provider of the view the presenter is built around; it is resolved anew on each get() call,
   * like the three use case providers below.
   */
  private final Provider<FirstFragmentContract.View> firstFragmentViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public FirstFragmentPresenter_Factory(
      Provider<FirstFragmentContract.View> firstFragmentViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.firstFragmentViewProvider = firstFragmentViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * Builds a new presenter on each call, so a caller that wants one shared presenter must keep the
   * first result instead of calling again.
   */
  @Override
  public FirstFragmentPresenter get() {
    return new FirstFragmentPresenter(firstFragmentViewProvider.get(), imageDownloadUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static FirstFragmentPresenter_Factory create(
      Provider<FirstFragmentContract.View> firstFragmentViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new FirstFragmentPresenter_Factory(firstFragmentViewProvider, imageDownloadUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Argument order mirrors the constructor: view, image download use case, HareImageUseCase, base
   * use case.
   */
  public static FirstFragmentPresenter newInstance(FirstFragmentContract.View firstFragmentView, ImageDownloadUseCase imageDownloadUseCase, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new FirstFragmentPresenter(firstFragmentView, imageDownloadUseCase, hareImageUseCase, basePresenterUseCase);
  }
}
