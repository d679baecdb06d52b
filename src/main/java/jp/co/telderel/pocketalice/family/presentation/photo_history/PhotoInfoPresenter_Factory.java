/*
 * Creates PhotoInfoPresenter objects for Dagger from four providers: the view and the
 * photo-history, HareImageUseCase and base presenter use cases. Providers are stored at
 * construction and resolved only in get(), which returns a new presenter on each call. create is
 * the static route to a factory, and newInstance builds a presenter from objects the caller
 * already holds.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;

@SuppressWarnings("WeakerAccess")
public final class PhotoInfoPresenter_Factory implements Factory<PhotoInfoPresenter> {
  private final Provider<PhotoInfoContract.View> photoInfoViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PhotoInfoPresenter_Factory(
      Provider<PhotoInfoContract.View> photoInfoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.photoInfoViewProvider = photoInfoViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PhotoInfoPresenter get() {
    // Arguments are resolved left to right in constructor order, starting with the view. A
    // provider that throws stops the call before the presenter exists.
    return new PhotoInfoPresenter(
        photoInfoViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * Wraps the four providers without calling them, so dependency creation is deferred until the
   * first get().
   */
  public static PhotoInfoPresenter_Factory create(
      Provider<PhotoInfoContract.View> photoInfoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PhotoInfoPresenter_Factory(
        photoInfoViewProvider,
        photoHistoryUseCaseProvider,
        hareImageUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link PhotoInfoPresenter#PhotoInfoPresenter(PhotoInfoContract.View, PhotoHistoryUseCase, HareImageUseCase, BasePresenterUseCase)}. */
  public static PhotoInfoPresenter newInstance(
      PhotoInfoContract.View photoInfoView,
      PhotoHistoryUseCase photoHistoryUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // The same constructor as get(), but with ready-made arguments, so no provider is consulted.
    return new PhotoInfoPresenter(
        photoInfoView, photoHistoryUseCase, hareImageUseCase, basePresenterUseCase);
  }
}
