/*
 * Creates GetPhotoPresenter objects for Dagger from five providers: the view plus the
 * photo-history, store, HareImageUseCase and base presenter use cases. The constructor and create
 * only keep the providers. get() resolves each provider in the presenter constructor's parameter
 * order and returns a new presenter on every call. newInstance takes dependencies that are already
 * built and calls the same constructor with no provider involved.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

@SuppressWarnings("WeakerAccess")
public final class GetPhotoPresenter_Factory implements Factory<GetPhotoPresenter> {
  private final Provider<GetPhotoContract.View> getPhotoViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public GetPhotoPresenter_Factory(
      Provider<GetPhotoContract.View> getPhotoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    // These are plain assignments: a null provider is accepted here and only surfaces as a
    // NullPointerException when get() dereferences it.
    this.getPhotoViewProvider = getPhotoViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public GetPhotoPresenter get() {
    // The order view, photo history, store, HareImageUseCase, base presenter must match the
    // constructor. Because the five types are distinct, a wrong order fails to compile rather than
    // swapping values.
    return new GetPhotoPresenter(
        getPhotoViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * None of the providers is called here; resolution waits until get().
   */
  public static GetPhotoPresenter_Factory create(
      Provider<GetPhotoContract.View> getPhotoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new GetPhotoPresenter_Factory(
        getPhotoViewProvider,
        photoHistoryUseCaseProvider,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link GetPhotoPresenter#GetPhotoPresenter(GetPhotoContract.View, PhotoHistoryUseCase, StoreUseCase, HareImageUseCase, BasePresenterUseCase)}. */
  public static GetPhotoPresenter newInstance(
      GetPhotoContract.View getPhotoView,
      PhotoHistoryUseCase photoHistoryUseCase,
      StoreUseCase storeUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // Constructs directly for callers that already hold all five dependencies, bypassing the
    // providers entirely.
    return new GetPhotoPresenter(
        getPhotoView,
        photoHistoryUseCase,
        storeUseCase,
        hareImageUseCase,
        basePresenterUseCase);
  }
}
