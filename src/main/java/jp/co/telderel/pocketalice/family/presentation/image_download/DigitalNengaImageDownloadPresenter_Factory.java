/*
 * Builds DigitalNengaImageDownloadPresenter objects for Dagger from four providers: the view, two
 * image download use cases and the base presenter use case. get() asks each provider for a value
 * and passes them to the presenter constructor. create only wraps the providers, and newInstance
 * constructs a presenter from values the caller already holds.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;

public final class DigitalNengaImageDownloadPresenter_Factory implements Factory<DigitalNengaImageDownloadPresenter> {
  /**
   * Each provider field is read only in get() and no result is cached, so every get() call draws
   * fresh values from all four providers.
   */
  private final Provider<DigitalNengaImageDownloadContract.View> digitalNengaImageDownloadViewProvider;

  private final Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider;

  private final Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public DigitalNengaImageDownloadPresenter_Factory(
      Provider<DigitalNengaImageDownloadContract.View> digitalNengaImageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.digitalNengaImageDownloadViewProvider = digitalNengaImageDownloadViewProvider;
    this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
    this.digitalNengaImageDownloadUseCaseProvider = digitalNengaImageDownloadUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * Returns a new presenter on every call. Providers are asked in constructor order: view, image
   * download use case, nenga use case, base use case. A failing provider stops the call before the
   * constructor runs.
   */
  @Override
  public DigitalNengaImageDownloadPresenter get() {
    return new DigitalNengaImageDownloadPresenter(digitalNengaImageDownloadViewProvider.get(), imageDownloadUseCaseProvider.get(), digitalNengaImageDownloadUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static DigitalNengaImageDownloadPresenter_Factory create(
      Provider<DigitalNengaImageDownloadContract.View> digitalNengaImageDownloadViewProvider,
      Provider<ImageDownloadUseCase> imageDownloadUseCaseProvider,
      Provider<DigitalNengaImageDownloadUseCase> digitalNengaImageDownloadUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new DigitalNengaImageDownloadPresenter_Factory(digitalNengaImageDownloadViewProvider, imageDownloadUseCaseProvider, digitalNengaImageDownloadUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Skips the providers entirely. The caller passes values in the same order as the constructor
   * parameters, and nothing is checked for null here.
   */
  public static DigitalNengaImageDownloadPresenter newInstance(DigitalNengaImageDownloadContract.View digitalNengaImageDownloadView, ImageDownloadUseCase imageDownloadUseCase, DigitalNengaImageDownloadUseCase digitalNengaImageDownloadUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new DigitalNengaImageDownloadPresenter(digitalNengaImageDownloadView, imageDownloadUseCase, digitalNengaImageDownloadUseCase, basePresenterUseCase);
  }
}
