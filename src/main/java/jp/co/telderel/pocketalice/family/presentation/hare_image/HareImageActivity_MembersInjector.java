/*
 * Sets the dialog fragment field of a HareImageActivity. injectMembers fetches one fragment from
 * the stored provider, and the static setter assigns it directly, which requires that field to be
 * visible within this package.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HareImageActivity_MembersInjector implements MembersInjector<HareImageActivity> {
  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  public HareImageActivity_MembersInjector(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
  }

  public static MembersInjector<HareImageActivity> create(
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    return new HareImageActivity_MembersInjector(hareImageDownloadDialogFragmentProvider);
  }

  @Override
  public void injectMembers(HareImageActivity instance) {
    // There is one provider call per injection, so a repeated injectMembers on the same activity
    // overwrites the earlier fragment reference.
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
  }

  public static void injectHareImageDownloadDialogFragment(
      HareImageActivity instance, HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }
}
