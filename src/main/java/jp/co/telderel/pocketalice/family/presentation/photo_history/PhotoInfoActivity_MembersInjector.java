/*
 * Lets Dagger fill the presenter field of a PhotoInfoActivity. injectMembers fetches one presenter
 * from the stored provider, and the static helper assigns it to the activity.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PhotoInfoActivity_MembersInjector implements MembersInjector<PhotoInfoActivity> {
  private final Provider<PhotoInfoContract.Presenter> photoInfoPresenterProvider;

  public PhotoInfoActivity_MembersInjector(
      Provider<PhotoInfoContract.Presenter> photoInfoPresenterProvider) {
    this.photoInfoPresenterProvider = photoInfoPresenterProvider;
  }

  public static MembersInjector<PhotoInfoActivity> create(
      Provider<PhotoInfoContract.Presenter> photoInfoPresenterProvider) {
    return new PhotoInfoActivity_MembersInjector(photoInfoPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoInfoActivity instance) {
    // Calls the provider once per injection; the helper can also be called directly to set a
    // presenter built elsewhere.
    injectPhotoInfoPresenter(instance, photoInfoPresenterProvider.get());
  }

  public static void injectPhotoInfoPresenter(
      PhotoInfoActivity instance, PhotoInfoContract.Presenter photoInfoPresenter) {
    instance.photoInfoPresenter = photoInfoPresenter;
  }
}
