/*
 * Constructs album-selection modal presenters from five dependencies, a view and four use cases,
 * each held as a provider. get() resolves all five and forwards them to the static newInstance,
 * which calls the presenter constructor with them in the same order. create() and the constructor
 * only store the providers, so no dependency is resolved until get() is called. Each get() call
 * builds a new presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;

public final class SelectAlbumModalPresenter_Factory implements Factory<SelectAlbumModalPresenter> {
  /**
   * The view comes through a provider like the use cases, so it is resolved at construction time
   * together with them.
   */
  private final Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SelectAlbumModalPresenter_Factory(
      Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.selectAlbumModalViewProvider = selectAlbumModalViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SelectAlbumModalPresenter get() {
    // Java evaluates arguments left to right, so the view provider is queried first and the base
    // use case last. If one provider throws, the providers after it are not asked and no presenter
    // is built.
    return newInstance(selectAlbumModalViewProvider.get(), photoHistoryUseCaseProvider.get(), hareImageUseCaseProvider.get(), invitationUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SelectAlbumModalPresenter_Factory create(
      Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SelectAlbumModalPresenter_Factory(selectAlbumModalViewProvider, photoHistoryUseCaseProvider, hareImageUseCaseProvider, invitationUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * The argument order must match the presenter's constructor, which takes the view first and the
   * base use case last.
   */
  public static SelectAlbumModalPresenter newInstance(
      SelectAlbumModalContract.View selectAlbumModalView,
      PhotoHistoryUseCase photoHistoryUseCase,
      HareImageUseCase hareImageUseCase,
      InvitationUseCase invitationUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new SelectAlbumModalPresenter(selectAlbumModalView, photoHistoryUseCase, hareImageUseCase, invitationUseCase, basePresenterUseCase);
  }
}
