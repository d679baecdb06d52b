/*
 * Builds StoreConfirmMyPhotoHistoryPresenter instances from four Providers: the view plus
 * BasePresenterUseCase, MyHistoryPhotoUseCase and PrivilegeUseCase. get() resolves the Providers
 * once per call and passes their values to the presenter constructor. create wraps supplied
 * Providers in a new factory, and newInstance calls the constructor with values the caller already
 * holds.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;

public final class StoreConfirmMyPhotoHistoryPresenter_Factory implements Factory<StoreConfirmMyPhotoHistoryPresenter> {
  private final Provider<StoreConfirmMyPhotoHistoryContract.View> storeConfirmMyPhotoHistoryViewProvider;

  /**
   * Unlike the postcard and category-list presenters, this presenter takes BasePresenterUseCase
   * second, right after the view, and the argument lists below keep that order.
   */
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  public StoreConfirmMyPhotoHistoryPresenter_Factory(
      Provider<StoreConfirmMyPhotoHistoryContract.View> storeConfirmMyPhotoHistoryViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider) {
    this.storeConfirmMyPhotoHistoryViewProvider = storeConfirmMyPhotoHistoryViewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
  }

  @Override
  public StoreConfirmMyPhotoHistoryPresenter get() {
    // The Providers are queried left to right, and a new presenter is returned per call. None of
    // the four values is cached by this factory.
    return new StoreConfirmMyPhotoHistoryPresenter(
        storeConfirmMyPhotoHistoryViewProvider.get(),
        basePresenterUseCaseProvider.get(),
        myHistoryPhotoUseCaseProvider.get(),
        privilegeUseCaseProvider.get());
  }

  public static StoreConfirmMyPhotoHistoryPresenter_Factory create(
      Provider<StoreConfirmMyPhotoHistoryContract.View> storeConfirmMyPhotoHistoryViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider) {
    return new StoreConfirmMyPhotoHistoryPresenter_Factory(
        storeConfirmMyPhotoHistoryViewProvider,
        basePresenterUseCaseProvider,
        myHistoryPhotoUseCaseProvider,
        privilegeUseCaseProvider);
  }

  /**
   * Skips Provider resolution entirely, so graph scoping plays no part. The four values must be
   * passed in the same order the constructor expects.
   */
  public static StoreConfirmMyPhotoHistoryPresenter newInstance(
      StoreConfirmMyPhotoHistoryContract.View storeConfirmMyPhotoHistoryView,
      BasePresenterUseCase basePresenterUseCase,
      MyHistoryPhotoUseCase myHistoryPhotoUseCase,
      PrivilegeUseCase privilegeUseCase) {
    return new StoreConfirmMyPhotoHistoryPresenter(
        storeConfirmMyPhotoHistoryView,
        basePresenterUseCase,
        myHistoryPhotoUseCase,
        privilegeUseCase);
  }
}
