/*
 * Produces StorePhotoSelectPresenter objects for Dagger from eight providers, one per constructor
 * argument. Unlike the other presenter factories here, the invitation use case comes first and the
 * view second, because that is the order of the presenter constructor's parameters. Every field,
 * parameter list and call follows that order. get resolves each provider once and builds a new
 * presenter on every call. create wraps the constructor, and newInstance builds a presenter from
 * values that are already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StorePhotoSelectPresenter_Factory implements Factory<StorePhotoSelectPresenter> {
  /**
   * Comes first in every list because the presenter constructor takes the invitation use case
   * before the view.
   */
  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<PhotoSelectUseCase> photoSelectUseCaseProvider;

  /**
   * Keeps the eight providers without checking them, so a null provider would only fail later,
   * inside get, with a NullPointerException.
   */
  public StorePhotoSelectPresenter_Factory(
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.storePhotoSelectViewProvider = storePhotoSelectViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
    this.photoSelectUseCaseProvider = photoSelectUseCaseProvider;
  }

  /**
   * Asks the providers in declaration order, and each call returns a new presenter object. If a
   * provider throws, construction stops before the later providers are asked, and no presenter is
   * returned.
   */
  @Override
  public StorePhotoSelectPresenter get() {
    return new StorePhotoSelectPresenter(
        invitationUseCaseProvider.get(),
        storePhotoSelectViewProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        photoHistoryUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        myHistoryPhotoUseCaseProvider.get(),
        photoSelectUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same eight providers in the same order and
   * returning a new factory each time.
   */
  public static StorePhotoSelectPresenter_Factory create(
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
    return new StorePhotoSelectPresenter_Factory(invitationUseCaseProvider, storePhotoSelectViewProvider, storeUseCaseProvider, hareImageUseCaseProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider, myHistoryPhotoUseCaseProvider, photoSelectUseCaseProvider);
  }

  /**
   * Skips the providers and passes the eight given instances to the presenter constructor, with
   * the invitation use case first and the view second.
   */
  public static StorePhotoSelectPresenter newInstance(InvitationUseCase invitationUseCase, StorePhotoSelectContract.View storePhotoSelectView, StoreUseCase storeUseCase, HareImageUseCase hareImageUseCase, PhotoHistoryUseCase photoHistoryUseCase, BasePresenterUseCase basePresenterUseCase, MyHistoryPhotoUseCase myHistoryPhotoUseCase, PhotoSelectUseCase photoSelectUseCase) {
    return new StorePhotoSelectPresenter(invitationUseCase, storePhotoSelectView, storeUseCase, hareImageUseCase, photoHistoryUseCase, basePresenterUseCase, myHistoryPhotoUseCase, photoSelectUseCase);
  }
}
