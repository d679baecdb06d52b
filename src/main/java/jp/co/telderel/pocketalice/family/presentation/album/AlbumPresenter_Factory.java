/*
 * Builds AlbumPresenter objects from six providers: the view, several use cases and a base
 * presenter use case. Dagger calls get() each time a presenter is needed. get() pulls one value
 * from every provider and passes them to the constructor in a fixed order. create does the same
 * job as the constructor, and newInstance builds a presenter from ready values without any
 * provider. Nothing is cached here, so each get() builds a new presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.album;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class AlbumPresenter_Factory implements Factory<AlbumPresenter> {
  /**
   * Providers are kept rather than values, so dependencies are fetched only when get() runs, not
   * when this factory is built.
   */
  private final Provider<AlbumContract.View> albumViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public AlbumPresenter_Factory(
      Provider<AlbumContract.View> albumViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.albumViewProvider = albumViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public AlbumPresenter get() {
    // The six provider reads follow the AlbumPresenter constructor's parameter order and run left
    // to right. If one provider throws, the providers after it are never asked.
    return new AlbumPresenter(
        albumViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        invitationUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static AlbumPresenter_Factory create(
      Provider<AlbumContract.View> albumViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new AlbumPresenter_Factory(
        albumViewProvider,
        photoHistoryUseCaseProvider,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        invitationUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Builds the presenter the same way get() does, but from values the caller already holds, so no
   * provider is consulted.
   */
  public static AlbumPresenter newInstance(
      AlbumContract.View albumView,
      PhotoHistoryUseCase photoHistoryUseCase,
      StoreUseCase storeUseCase,
      HareImageUseCase hareImageUseCase,
      InvitationUseCase invitationUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new AlbumPresenter(
        albumView,
        photoHistoryUseCase,
        storeUseCase,
        hareImageUseCase,
        invitationUseCase,
        basePresenterUseCase);
  }
}
