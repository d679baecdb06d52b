/*
 * Builds an AlbumContract.Presenter by pulling a view and five use cases from stored providers and
 * passing them, with the AlbumModule, to that module's provideAlbumPresenter. The constructor and
 * create only store references, so no provider is asked for a value until get runs. Each get call
 * asks all six providers again, and this class keeps no presenter of its own. The static
 * provideAlbumPresenter is the one place where the module method is called and its result is
 * null-checked.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumContract;

public final class AlbumModule_ProvideAlbumPresenterFactory implements Factory<AlbumContract.Presenter> {
  /**
   * The module whose provideAlbumPresenter method builds the presenter; every get call passes this
   * same instance.
   */
  private final AlbumModule module;

  private final Provider<AlbumContract.View> albumViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public AlbumModule_ProvideAlbumPresenterFactory(
      AlbumModule module,
      Provider<AlbumContract.View> albumViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.albumViewProvider = albumViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public AlbumContract.Presenter get() {
    // Java evaluates these arguments left to right, so the view provider is asked first and the
    // base presenter use case last. If one provider throws, the later providers and the module
    // method are not called.
    return provideAlbumPresenter(
        module,
        albumViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        invitationUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static AlbumModule_ProvideAlbumPresenterFactory create(
      AlbumModule module,
      Provider<AlbumContract.View> albumViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new AlbumModule_ProvideAlbumPresenterFactory(
        module,
        albumViewProvider,
        photoHistoryUseCaseProvider,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        invitationUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  public static AlbumContract.Presenter provideAlbumPresenter(
      AlbumModule instance,
      AlbumContract.View albumView,
      PhotoHistoryUseCase phuc,
      StoreUseCase suc,
      HareImageUseCase hiuc,
      InvitationUseCase iuc,
      BasePresenterUseCase bpuc) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so a caller of get never receives null. The six inputs themselves are passed through without
    // a check here.
    return Preconditions.checkNotNull(
        instance.provideAlbumPresenter(albumView, phuc, suc, hiuc, iuc, bpuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
