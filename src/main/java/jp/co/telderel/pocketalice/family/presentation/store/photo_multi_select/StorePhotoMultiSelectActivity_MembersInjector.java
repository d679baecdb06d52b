/*
 * Fills two fields of a StorePhotoMultiSelectActivity that already exists: a
 * HareImageDownloadDialogFragment and the screen's presenter. The constructor or create stores one
 * Provider for each, and injectMembers pulls a value from each provider and hands it to the
 * matching static setter. The setters assign the fields directly, so those fields must be visible
 * from this package.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class StorePhotoMultiSelectActivity_MembersInjector implements MembersInjector<StorePhotoMultiSelectActivity> {
  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  private final Provider<StorePhotoMultiSelectContract.Presenter> storePhotoMultiSelectPresenterProvider;

  public StorePhotoMultiSelectActivity_MembersInjector(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider, 
      Provider<StorePhotoMultiSelectContract.Presenter> storePhotoMultiSelectPresenterProvider) {
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
    this.storePhotoMultiSelectPresenterProvider = storePhotoMultiSelectPresenterProvider;
  }

  public static MembersInjector<StorePhotoMultiSelectActivity> create(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider, 
      Provider<StorePhotoMultiSelectContract.Presenter> storePhotoMultiSelectPresenterProvider) {
    return new StorePhotoMultiSelectActivity_MembersInjector(hareImageDownloadDialogFragmentProvider, storePhotoMultiSelectPresenterProvider);
  }

  @Override
  public void injectMembers(StorePhotoMultiSelectActivity instance) {
    // The dialog fragment is fetched and set before the presenter. Each provider's get() runs once
    // per call, so any work or side effect of building these values happens in that order.
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
    injectStorePhotoMultiSelectPresenter(instance, storePhotoMultiSelectPresenterProvider.get());
  }

  /**
   * Callers that already hold a dialog fragment can use this on its own to set it without a
   * provider.
   */
  public static void injectHareImageDownloadDialogFragment(StorePhotoMultiSelectActivity instance, HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }

  public static void injectStorePhotoMultiSelectPresenter(StorePhotoMultiSelectActivity instance, StorePhotoMultiSelectContract.Presenter storePhotoMultiSelectPresenter) {
    instance.storePhotoMultiSelectPresenter = storePhotoMultiSelectPresenter;
  }
}
