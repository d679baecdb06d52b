/*
 * Supplies StorePhotoSortPresenter instances through Dagger's Factory interface from four
 * providers: the view, StoreUseCase, HareImageUseCase and BasePresenterUseCase. The providers are
 * stored by the constructor or by create and are only queried inside get(). get() resolves all
 * four in order and passes them to newInstance. Every get() call therefore builds a new presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StorePhotoSortPresenter_Factory implements Factory<StorePhotoSortPresenter> {
  private final Provider<StorePhotoSortContract.View> storePhotoSortViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StorePhotoSortPresenter_Factory(
      Provider<StorePhotoSortContract.View> storePhotoSortViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.storePhotoSortViewProvider = storePhotoSortViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StorePhotoSortPresenter get() {
    // Providers are called left to right, in the same order as the presenter constructor's
    // parameters. An exception from one provider stops the build before the later ones run.
    return newInstance(storePhotoSortViewProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static StorePhotoSortPresenter_Factory create(
      Provider<StorePhotoSortContract.View> storePhotoSortViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StorePhotoSortPresenter_Factory(storePhotoSortViewProvider, storeUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static StorePhotoSortPresenter newInstance(
      StorePhotoSortContract.View storePhotoSortView, StoreUseCase storeUseCase,
      HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
    // This is a positional call, so newInstance's parameter order must track the presenter
    // constructor. Because the four types are distinct, a mismatch is a compile error.
    return new StorePhotoSortPresenter(storePhotoSortView, storeUseCase, hareImageUseCase, basePresenterUseCase);
  }
}
