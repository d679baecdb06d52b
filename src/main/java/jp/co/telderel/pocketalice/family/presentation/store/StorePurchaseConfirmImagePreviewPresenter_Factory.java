/*
 * Produces StorePurchaseConfirmImagePreviewPresenter instances for Dagger from four providers: the
 * preview view, BasePresenterUseCase, ImageMergeUseCase and StorePurchaseConfirmUseCase. The
 * constructor and create only hold the providers. get() resolves all four in field order and hands
 * them to newInstance, which runs the presenter constructor, so each get() returns a new
 * presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;

public final class StorePurchaseConfirmImagePreviewPresenter_Factory implements Factory<StorePurchaseConfirmImagePreviewPresenter> {
  /**
   * Here the base use case comes second, ahead of the image and confirm use cases. This matches
   * this presenter's own constructor order, not the order used by the photo select factory.
   */
  private final Provider<StorePurchaseConfirmImagePreviewContract.View> storePurchaseConfirmImagePreviewViewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;

  public StorePurchaseConfirmImagePreviewPresenter_Factory(
      Provider<StorePurchaseConfirmImagePreviewContract.View> storePurchaseConfirmImagePreviewViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider) {
    this.storePurchaseConfirmImagePreviewViewProvider = storePurchaseConfirmImagePreviewViewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
  }

  @Override
  public StorePurchaseConfirmImagePreviewPresenter get() {
    // Providers are called left to right; if one throws, the rest are skipped and no presenter is
    // created.
    return newInstance(storePurchaseConfirmImagePreviewViewProvider.get(), basePresenterUseCaseProvider.get(), imageMergeUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get());
  }

  public static StorePurchaseConfirmImagePreviewPresenter_Factory create(
      Provider<StorePurchaseConfirmImagePreviewContract.View> storePurchaseConfirmImagePreviewViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider) {
    return new StorePurchaseConfirmImagePreviewPresenter_Factory(storePurchaseConfirmImagePreviewViewProvider, basePresenterUseCaseProvider, imageMergeUseCaseProvider, storePurchaseConfirmUseCaseProvider);
  }

  /**
   * Builds the presenter directly from resolved objects; get() delegates here, so the constructor
   * is called from a single place.
   */
  public static StorePurchaseConfirmImagePreviewPresenter newInstance(
      StorePurchaseConfirmImagePreviewContract.View storePurchaseConfirmImagePreviewView,
      BasePresenterUseCase basePresenterUseCase, ImageMergeUseCase imageMergeUseCase,
      StorePurchaseConfirmUseCase storePurchaseConfirmUseCase) {
    // Arguments are passed by position in the presenter constructor's order. Because the four
    // types are distinct, a mismatched order fails to compile.
    return new StorePurchaseConfirmImagePreviewPresenter(storePurchaseConfirmImagePreviewView, basePresenterUseCase, imageMergeUseCase, storePurchaseConfirmUseCase);
  }
}
