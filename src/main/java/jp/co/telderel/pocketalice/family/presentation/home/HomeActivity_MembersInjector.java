/*
 * Fills three fields of a HomeActivity: a HareImageDownloadDialogFragment, the home presenter and
 * a DialogDisplayOrderManager. injectMembers resolves each from its stored provider and routes it
 * through a matching static setter. The setters are public and static, so a single field can also
 * be set without going through a provider. None of the setters does anything beyond the field
 * write, so null values are stored unchecked.
 */
package jp.co.telderel.pocketalice.family.presentation.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  private final Provider<HomeContract.Presenter> homePresenterProvider;

  private final Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider;

  /**
   * Stores the three providers without calling them; nothing is resolved until injectMembers runs.
   */
  public HomeActivity_MembersInjector(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider,
      Provider<HomeContract.Presenter> homePresenterProvider,
      Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider) {
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
    this.homePresenterProvider = homePresenterProvider;
    this.dialogDisplayOrderManagerProvider = dialogDisplayOrderManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider,
      Provider<HomeContract.Presenter> homePresenterProvider,
      Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider) {
    return new HomeActivity_MembersInjector(
        hareImageDownloadDialogFragmentProvider, 
        homePresenterProvider, 
        dialogDisplayOrderManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The order is fixed: fragment, then presenter, then manager. Each provider is asked only
    // after the previous field has been written. So if the presenter provider throws, the fragment
    // field is already set and the manager field is left as it was.
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
    injectHomePresenter(instance, homePresenterProvider.get());
    injectDialogDisplayOrderManager(instance, dialogDisplayOrderManagerProvider.get());
  }

  public static void injectHareImageDownloadDialogFragment(
      HomeActivity instance, HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }

  public static void injectHomePresenter(
      HomeActivity instance, HomeContract.Presenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  public static void injectDialogDisplayOrderManager(
      HomeActivity instance, DialogDisplayOrderManager dialogDisplayOrderManager) {
    instance.dialogDisplayOrderManager = dialogDisplayOrderManager;
  }
}
