/*
 * Creates StorePhotoAlbumEditPresenter objects for Dagger from seven providers: one for the view
 * and six for the use cases the presenter constructor takes. The factory only stores the
 * providers. Each get call resolves all seven and constructs a new presenter. newInstance builds a
 * presenter from values the caller has already resolved, and create is a static wrapper around the
 * constructor.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StorePhotoAlbumEditPresenter_Factory implements Factory<StorePhotoAlbumEditPresenter> {
  /**
   * The view provider comes first because the presenter constructor takes the view first. The
   * other six fields follow the constructor's order too.
   */
  private final Provider<StorePhotoAlbumEditContract.View> storePhotoAlbumEditViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Does no validation, so a null provider shows up only as a NullPointerException when get is
   * called.
   */
  public StorePhotoAlbumEditPresenter_Factory(
      Provider<StorePhotoAlbumEditContract.View> storePhotoAlbumEditViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.storePhotoAlbumEditViewProvider = storePhotoAlbumEditViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.registerCartModelUseCaseProvider = registerCartModelUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storePhotoAlbumEditUseCaseProvider = storePhotoAlbumEditUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  /**
   * Queries the providers once per call, in the order of the presenter's constructor parameters.
   * If any provider throws, the remaining ones are not queried and no presenter is built.
   */
  @Override
  public StorePhotoAlbumEditPresenter get() {
    return new StorePhotoAlbumEditPresenter(
        storePhotoAlbumEditViewProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        registerCartModelUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        storePhotoAlbumEditUseCaseProvider.get(),
        imageMergeUseCaseProvider.get());
  }

  /**
   * Returns a new factory each time and keeps no earlier instance.
   */
  public static StorePhotoAlbumEditPresenter_Factory create(
      Provider<StorePhotoAlbumEditContract.View> storePhotoAlbumEditViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new StorePhotoAlbumEditPresenter_Factory(storePhotoAlbumEditViewProvider, storeUseCaseProvider, hareImageUseCaseProvider, registerCartModelUseCaseProvider, basePresenterUseCaseProvider, storePhotoAlbumEditUseCaseProvider, imageMergeUseCaseProvider);
  }

  /**
   * Passes the seven ready instances straight to the presenter constructor without consulting any
   * provider.
   */
  public static StorePhotoAlbumEditPresenter newInstance(StorePhotoAlbumEditContract.View storePhotoAlbumEditView, StoreUseCase storeUseCase, HareImageUseCase hareImageUseCase, RegisterCartModelUseCase registerCartModelUseCase, BasePresenterUseCase basePresenterUseCase, StorePhotoAlbumEditUseCase storePhotoAlbumEditUseCase, ImageMergeUseCase imageMergeUseCase) {
    return new StorePhotoAlbumEditPresenter(storePhotoAlbumEditView, storeUseCase, hareImageUseCase, registerCartModelUseCase, basePresenterUseCase, storePhotoAlbumEditUseCase, imageMergeUseCase);
  }
}
