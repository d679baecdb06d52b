package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;

public final class SelectAlbumModalModule_ProvidePresenterFactory implements Factory<SelectAlbumModalContract.Presenter> {
  private final SelectAlbumModalModule module;

  /**
   * Providers are held rather than values so that each get() resolves its dependencies at that
   * moment; whether those are shared or fresh objects is decided by the providers passed in.
   */
  private final Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  public SelectAlbumModalModule_ProvidePresenterFactory(SelectAlbumModalModule module,
      Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider) {
    this.module = module;
    this.selectAlbumModalViewProvider = selectAlbumModalViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
  }

  @Override
  public SelectAlbumModalContract.Presenter get() {
    // Every provider is asked again on each call, so five lookups happen per presenter built. The
    // argument order must match the module method's parameter list.
    return providePresenter(module, selectAlbumModalViewProvider.get(), photoHistoryUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get(), invitationUseCaseProvider.get());
  }

  public static SelectAlbumModalModule_ProvidePresenterFactory create(SelectAlbumModalModule module,
      Provider<SelectAlbumModalContract.View> selectAlbumModalViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider) {
    return new SelectAlbumModalModule_ProvidePresenterFactory(module, selectAlbumModalViewProvider, photoHistoryUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider, invitationUseCaseProvider);
  }

  public static SelectAlbumModalContract.Presenter providePresenter(SelectAlbumModalModule instance,
      SelectAlbumModalContract.View selectAlbumModalView, PhotoHistoryUseCase photoHistoryUseCase,
      HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase,
      InvitationUseCase invitationUseCase) {
    // The not-null check throws with the given message when the module returns null, so a caller
    // of get() never receives a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(selectAlbumModalView, photoHistoryUseCase, hareImageUseCase, basePresenterUseCase, invitationUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
