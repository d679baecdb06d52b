/*
 * Injects a presenter into the photoDownloadPresenter field of a SmilePhotoDownloadActivity.
 * injectMembers obtains the presenter from the stored provider, and the static
 * injectPhotoDownloadPresenter performs the field assignment, so code that already holds a
 * presenter can call the static method directly.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmilePhotoDownloadActivity_MembersInjector
    implements MembersInjector<SmilePhotoDownloadActivity> {
  private final Provider<SmilePhotoDownloadContract.Presenter> photoDownloadPresenterProvider;

  public SmilePhotoDownloadActivity_MembersInjector(
      Provider<SmilePhotoDownloadContract.Presenter> photoDownloadPresenterProvider) {
    this.photoDownloadPresenterProvider = photoDownloadPresenterProvider;
  }

  public static MembersInjector<SmilePhotoDownloadActivity> create(
      Provider<SmilePhotoDownloadContract.Presenter> photoDownloadPresenterProvider) {
    return new SmilePhotoDownloadActivity_MembersInjector(photoDownloadPresenterProvider);
  }

  @Override
  public void injectMembers(SmilePhotoDownloadActivity instance) {
    injectPhotoDownloadPresenter(instance, photoDownloadPresenterProvider.get());
  }

  public static void injectPhotoDownloadPresenter(
      SmilePhotoDownloadActivity instance,
      SmilePhotoDownloadContract.Presenter photoDownloadPresenter) {
    // The field is typed by the contract interface, so any implementation the provider returns is
    // accepted.
    instance.photoDownloadPresenter = photoDownloadPresenter;
  }
}
