/*
 * Builds StoreAlbumSelectPresenter instances from four Providers: one for the view and three for
 * use cases. get() resolves each Provider once per call and passes the results to the presenter
 * constructor. create wraps given Providers in a new factory, and newInstance builds a presenter
 * from values the caller already has.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StoreAlbumSelectPresenter_Factory implements Factory<StoreAlbumSelectPresenter> {
  private final Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider;

  /**
   * Holds a Provider of StoreUseCase under this field name, and its value becomes the presenter's
   * second constructor argument.
   */
  private final Provider<StoreUseCase> storeAlbumSelectUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  public StoreAlbumSelectPresenter_Factory(
      Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider,
      Provider<StoreUseCase> storeAlbumSelectUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    this.storeAlbumSelectViewProvider = storeAlbumSelectViewProvider;
    this.storeAlbumSelectUseCaseProvider = storeAlbumSelectUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
  }

  @Override
  public StoreAlbumSelectPresenter get() {
    // Arguments follow this constructor's order: view, store use case, BasePresenterUseCase,
    // HareImageUseCase. This differs from PostcardAddOrderPresenter, which takes
    // BasePresenterUseCase last. The Providers are read left to right, and a new presenter is
    // returned on every call.
    return new StoreAlbumSelectPresenter(
        storeAlbumSelectViewProvider.get(),
        storeAlbumSelectUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        hareImageUseCaseProvider.get());
  }

  public static StoreAlbumSelectPresenter_Factory create(
      Provider<StoreAlbumSelectContract.View> storeAlbumSelectViewProvider,
      Provider<StoreUseCase> storeAlbumSelectUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider) {
    return new StoreAlbumSelectPresenter_Factory(
        storeAlbumSelectViewProvider,
        storeAlbumSelectUseCaseProvider,
        basePresenterUseCaseProvider,
        hareImageUseCaseProvider);
  }

  /**
   * Does no Provider lookup, so the caller is responsible for supplying all four values in
   * constructor order.
   */
  public static StoreAlbumSelectPresenter newInstance(
      StoreAlbumSelectContract.View storeAlbumSelectView,
      StoreUseCase storeAlbumSelectUseCase,
      BasePresenterUseCase basePresenterUseCase,
      HareImageUseCase hareImageUseCase) {
    return new StoreAlbumSelectPresenter(
        storeAlbumSelectView,
        storeAlbumSelectUseCase,
        basePresenterUseCase,
        hareImageUseCase);
  }
}
