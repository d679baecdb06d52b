/*
 * Sets the album-selection modal fragment's presenter field. injectMembers fetches a presenter
 * from the provider and passes it to injectSelectAlbumModalPresenter, which assigns it. create()
 * only wraps the provider, so nothing is resolved until injectMembers runs.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAlbumModalFragment_MembersInjector implements MembersInjector<SelectAlbumModalFragment> {
  private final Provider<SelectAlbumModalContract.Presenter> selectAlbumModalPresenterProvider;

  public SelectAlbumModalFragment_MembersInjector(
      Provider<SelectAlbumModalContract.Presenter> selectAlbumModalPresenterProvider) {
    this.selectAlbumModalPresenterProvider = selectAlbumModalPresenterProvider;
  }

  public static MembersInjector<SelectAlbumModalFragment> create(
      Provider<SelectAlbumModalContract.Presenter> selectAlbumModalPresenterProvider) {
    return new SelectAlbumModalFragment_MembersInjector(selectAlbumModalPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAlbumModalFragment instance) {
    injectSelectAlbumModalPresenter(instance, selectAlbumModalPresenterProvider.get());
  }

  public static void injectSelectAlbumModalPresenter(SelectAlbumModalFragment instance,
      SelectAlbumModalContract.Presenter selectAlbumModalPresenter) {
    // A plain field write with no null check: a null presenter from the caller is stored as it is,
    // and the field must be visible to this package.
    instance.selectAlbumModalPresenter = selectAlbumModalPresenter;
  }
}
