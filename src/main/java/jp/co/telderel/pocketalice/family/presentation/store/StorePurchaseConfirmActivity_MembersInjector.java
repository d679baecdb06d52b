/*
 * Injects two fields into an existing StorePurchaseConfirmActivity: its presenter and a
 * HareImageDownloadDialogFragment. injectMembers draws one value from each provider, presenter
 * first. It routes each value through its own static helper, which assigns the field directly. The
 * helpers can also be called on their own with ready values.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class StorePurchaseConfirmActivity_MembersInjector implements MembersInjector<StorePurchaseConfirmActivity> {
  private final Provider<StorePurchaseConfirmContract.Presenter> storePurchaseConfirmPresenterProvider;

  /**
   * The dialog fragment comes from a provider in the same way as the presenter, so the activity
   * holds whatever that provider returns on each injection.
   */
  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  public StorePurchaseConfirmActivity_MembersInjector(
      Provider<StorePurchaseConfirmContract.Presenter> storePurchaseConfirmPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    this.storePurchaseConfirmPresenterProvider = storePurchaseConfirmPresenterProvider;
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
  }

  public static MembersInjector<StorePurchaseConfirmActivity> create(
      Provider<StorePurchaseConfirmContract.Presenter> storePurchaseConfirmPresenterProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    return new StorePurchaseConfirmActivity_MembersInjector(storePurchaseConfirmPresenterProvider, hareImageDownloadDialogFragmentProvider);
  }

  @Override
  public void injectMembers(StorePurchaseConfirmActivity instance) {
    // The presenter is set before the dialog fragment, so if the presenter provider throws, the
    // fragment field is left unset.
    injectStorePurchaseConfirmPresenter(instance, storePurchaseConfirmPresenterProvider.get());
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
  }

  public static void injectStorePurchaseConfirmPresenter(StorePurchaseConfirmActivity instance,
      StorePurchaseConfirmContract.Presenter storePurchaseConfirmPresenter) {
    instance.storePurchaseConfirmPresenter = storePurchaseConfirmPresenter;
  }

  public static void injectHareImageDownloadDialogFragment(StorePurchaseConfirmActivity instance,
      HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    // This is a direct field write. Calling injectMembers twice replaces both fields with whatever
    // the providers return on the second call.
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }
}
