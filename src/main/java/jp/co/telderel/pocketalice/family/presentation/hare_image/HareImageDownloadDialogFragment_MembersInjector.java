/*
 * Gives a HareImageDownloadDialogFragment its presenter: injectMembers obtains one from the held
 * provider and hands it to the static setter, which writes the field without any check.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HareImageDownloadDialogFragment_MembersInjector implements MembersInjector<HareImageDownloadDialogFragment> {
  private final Provider<HareImageContract.Presenter> hareImagePresenterProvider;

  public HareImageDownloadDialogFragment_MembersInjector(
      Provider<HareImageContract.Presenter> hareImagePresenterProvider) {
    this.hareImagePresenterProvider = hareImagePresenterProvider;
  }

  public static MembersInjector<HareImageDownloadDialogFragment> create(
      Provider<HareImageContract.Presenter> hareImagePresenterProvider) {
    return new HareImageDownloadDialogFragment_MembersInjector(hareImagePresenterProvider);
  }

  @Override
  public void injectMembers(HareImageDownloadDialogFragment instance) {
    injectHareImagePresenter(instance, hareImagePresenterProvider.get());
  }

  public static void injectHareImagePresenter(
      HareImageDownloadDialogFragment instance, HareImageContract.Presenter hareImagePresenter) {
    // This is a plain assignment, so a null presenter is stored as is and fails only later, where
    // the fragment uses it.
    instance.hareImagePresenter = hareImagePresenter;
  }
}
