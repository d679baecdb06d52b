/*
 * Creates SmilePhotoDownloadPresenter instances from three dependencies: the photo download view,
 * an image use case and the base presenter use case. The providers are stored at construction and
 * only read inside get(), which calls each one once per presenter built. newInstance bypasses the
 * providers and is the direct path when the values are already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;

public final class SmilePhotoDownloadPresenter_Factory
    implements Factory<SmilePhotoDownloadPresenter> {
  private final Provider<SmilePhotoDownloadContract.View> smileViewProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmilePhotoDownloadPresenter_Factory(
      Provider<SmilePhotoDownloadContract.View> smileViewProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.smileViewProvider = smileViewProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmilePhotoDownloadPresenter get() {
    // The providers are queried in the order view, image use case, base use case, which is also
    // the constructor's parameter order. A provider that throws stops construction before the
    // presenter exists.
    return new SmilePhotoDownloadPresenter(
        smileViewProvider.get(), hareUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmilePhotoDownloadPresenter_Factory create(
      Provider<SmilePhotoDownloadContract.View> smileViewProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmilePhotoDownloadPresenter_Factory(
        smileViewProvider, hareUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmilePhotoDownloadPresenter newInstance(
      SmilePhotoDownloadContract.View view,
      HareImageUseCase hareUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new SmilePhotoDownloadPresenter(view, hareUseCase, basePresenterUseCase);
  }
}
