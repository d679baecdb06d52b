/*
 * Injects the presenter into an ImageDownloadFragment by reading the stored provider once per
 * injectMembers call and writing the result to the fragment's imageDownloadPresenter field.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;

public final class ImageDownloadFragment_MembersInjector implements MembersInjector<ImageDownloadFragment> {
  /**
   * The Presenter type is ImageDownloadContract from the home package, not a contract in
   * image_download, so changing that contract affects this fragment.
   */
  private final Provider<ImageDownloadContract.Presenter> imageDownloadPresenterProvider;

  public ImageDownloadFragment_MembersInjector(
      Provider<ImageDownloadContract.Presenter> imageDownloadPresenterProvider) {
    this.imageDownloadPresenterProvider = imageDownloadPresenterProvider;
  }

  public static MembersInjector<ImageDownloadFragment> create(
      Provider<ImageDownloadContract.Presenter> imageDownloadPresenterProvider) {
    return new ImageDownloadFragment_MembersInjector(imageDownloadPresenterProvider);
  }

  @Override
  public void injectMembers(ImageDownloadFragment instance) {
    injectImageDownloadPresenter(instance, imageDownloadPresenterProvider.get());
  }

  public static void injectImageDownloadPresenter(ImageDownloadFragment instance,
      ImageDownloadContract.Presenter imageDownloadPresenter) {
    instance.imageDownloadPresenter = imageDownloadPresenter;
  }
}
