/*
 * Builds StorePhotoSelectTopPresenter instances for Dagger from ten javax.inject providers: one
 * for the screen's view and nine for use cases. The constructor and the static create method only
 * store the providers, and nothing is resolved until get() is called. Each get() call takes one
 * value from every provider, in field order, and hands them to newInstance, which calls the
 * presenter constructor with the same order. Every get() therefore returns a new presenter. The
 * parameter order in get(), newInstance and the presenter constructor must stay in step.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StorePhotoSelectTopPresenter_Factory implements Factory<StorePhotoSelectTopPresenter> {
  /**
   * Providers are kept unresolved so that a value is obtained only when get() runs, not when the
   * factory is built. The view provider is listed first because the presenter constructor takes
   * the view as its first argument.
   */
  private final Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider;

  private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;

  private final Provider<PhotoSelectUseCase> photoSelectUseCaseProvider;

  /**
   * Stores the providers as given, without checking them for null. A null provider only fails
   * later, with a NullPointerException when get() calls it.
   */
  public StorePhotoSelectTopPresenter_Factory(
      Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
    this.storePhotoSelectTopViewProvider = storePhotoSelectTopViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.registerCartModelUseCaseProvider = registerCartModelUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storePhotoSelectTopUseCaseProvider = storePhotoSelectTopUseCaseProvider;
    this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
    this.photoSelectUseCaseProvider = photoSelectUseCaseProvider;
  }

  @Override
  public StorePhotoSelectTopPresenter get() {
    // Java evaluates these arguments left to right, so the view provider is asked first and the
    // PhotoSelectUseCase provider last. If any provider throws, no presenter is built and the
    // later providers are not called.
    return newInstance(storePhotoSelectTopViewProvider.get(), storeUseCaseProvider.get(), registerCartModelUseCaseProvider.get(), hareImageUseCaseProvider.get(), keImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), basePresenterUseCaseProvider.get(), storePhotoSelectTopUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get(), photoSelectUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a factory object rather than a
   * presenter and performs no lookup.
   */
  public static StorePhotoSelectTopPresenter_Factory create(
      Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
    return new StorePhotoSelectTopPresenter_Factory(storePhotoSelectTopViewProvider, storeUseCaseProvider, registerCartModelUseCaseProvider, hareImageUseCaseProvider, keImageUseCaseProvider, imageMergeUseCaseProvider, basePresenterUseCaseProvider, storePhotoSelectTopUseCaseProvider, storePurchaseConfirmUseCaseProvider, photoSelectUseCaseProvider);
  }

  /**
   * Builds a presenter from already resolved values and skips the providers. get() delegates here,
   * so the presenter constructor is invoked from this one place.
   */
  public static StorePhotoSelectTopPresenter newInstance(
      StorePhotoSelectTopContract.View storePhotoSelectTopView, StoreUseCase storeUseCase,
      RegisterCartModelUseCase registerCartModelUseCase, HareImageUseCase hareImageUseCase,
      KeImageUseCase keImageUseCase, ImageMergeUseCase imageMergeUseCase,
      BasePresenterUseCase basePresenterUseCase, StorePhotoSelectTopUseCase storePhotoSelectTopUseCase,
      StorePurchaseConfirmUseCase storePurchaseConfirmUseCase, PhotoSelectUseCase photoSelectUseCase) {
    // Arguments are passed by position. Because all ten parameter types differ, a reordered
    // presenter constructor fails to compile here rather than silently mixing up use cases.
    return new StorePhotoSelectTopPresenter(storePhotoSelectTopView, storeUseCase, registerCartModelUseCase, hareImageUseCase, keImageUseCase, imageMergeUseCase, basePresenterUseCase, storePhotoSelectTopUseCase, storePurchaseConfirmUseCase, photoSelectUseCase);
  }
}
