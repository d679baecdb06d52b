/*
 * Lets Dagger fill two fields of a PhotoHistoryActivity, its presenter and a
 * HareImageDownloadDialogFragment, each from its own provider. injectMembers resolves the
 * presenter first and then the fragment, handing each to a static helper that assigns the activity
 * field directly. Each helper can also be called on its own to set just one field.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

@SuppressWarnings("WeakerAccess")
public final class PhotoHistoryActivity_MembersInjector
    implements MembersInjector<PhotoHistoryActivity> {
  private final Provider<PhotoHistoryContract.Presenter> photoHistoryPresenterProvider;

  private final Provider<HareImageDownloadDialogFragment>
      hareImageDownloadDialogFragmentProvider;

  public PhotoHistoryActivity_MembersInjector(
      Provider<PhotoHistoryContract.Presenter> photoHistoryPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    this.photoHistoryPresenterProvider = photoHistoryPresenterProvider;
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
  }

  public static MembersInjector<PhotoHistoryActivity> create(
      Provider<PhotoHistoryContract.Presenter> photoHistoryPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    return new PhotoHistoryActivity_MembersInjector(
        photoHistoryPresenterProvider, hareImageDownloadDialogFragmentProvider);
  }

  @Override
  public void injectMembers(PhotoHistoryActivity instance) {
    // The presenter is assigned before the fragment. The two assignments are independent, but if
    // the presenter provider throws, the fragment field is left untouched.
    injectPhotoHistoryPresenter(instance, photoHistoryPresenterProvider.get());
    injectHareImageDownloadDialogFragment(
        instance, hareImageDownloadDialogFragmentProvider.get());
  }

  public static void injectPhotoHistoryPresenter(
      PhotoHistoryActivity instance, PhotoHistoryContract.Presenter photoHistoryPresenter) {
    instance.photoHistoryPresenter = photoHistoryPresenter;
  }

  /**
   * Writing the field directly requires it to be non-private and reachable from this package.
   */
  public static void injectHareImageDownloadDialogFragment(
      PhotoHistoryActivity instance,
      HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }
}
