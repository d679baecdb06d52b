/*
 * Sets the album screen's presenter and its image download dialog fragment on an AlbumActivity,
 * taking both from providers. The constructor or create only stores the two providers. Later,
 * injectMembers pulls one value from each provider and hands it to a static helper that writes the
 * activity field directly. The static helpers can also be called with ready values, which skips
 * the providers.
 */
package jp.co.telderel.pocketalice.family.presentation.album;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class AlbumActivity_MembersInjector
    implements MembersInjector<AlbumActivity> {
  private final Provider<AlbumContract.Presenter> albumPresenterProvider;

  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  public AlbumActivity_MembersInjector(
      Provider<AlbumContract.Presenter> albumPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    this.albumPresenterProvider = albumPresenterProvider;
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
  }

  public static MembersInjector<AlbumActivity> create(
      Provider<AlbumContract.Presenter> albumPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    return new AlbumActivity_MembersInjector(albumPresenterProvider, hareImageDownloadDialogFragmentProvider);
  }

  @Override
  public void injectMembers(AlbumActivity instance) {
    // Each call asks both providers again, so whether repeated injections share objects depends on
    // those providers. The presenter is always set before the dialog fragment.
    injectAlbumPresenter(instance, albumPresenterProvider.get());
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
  }

  public static void injectAlbumPresenter(AlbumActivity instance, AlbumContract.Presenter albumPresenter) {
    // This is a plain field write, so albumPresenter and hareImageDownloadDialogFragment cannot be
    // private fields of AlbumActivity.
    instance.albumPresenter = albumPresenter;
  }

  public static void injectHareImageDownloadDialogFragment(
      AlbumActivity instance, HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }
}
