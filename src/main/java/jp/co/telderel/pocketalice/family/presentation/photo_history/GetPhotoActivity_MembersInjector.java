/*
 * Lets Dagger fill the presenter field of a GetPhotoActivity. injectMembers takes one presenter
 * from the stored provider, and the static helper writes it into the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GetPhotoActivity_MembersInjector implements MembersInjector<GetPhotoActivity> {
  private final Provider<GetPhotoContract.Presenter> getPhotoPresenterProvider;

  public GetPhotoActivity_MembersInjector(
      Provider<GetPhotoContract.Presenter> getPhotoPresenterProvider) {
    this.getPhotoPresenterProvider = getPhotoPresenterProvider;
  }

  public static MembersInjector<GetPhotoActivity> create(
      Provider<GetPhotoContract.Presenter> getPhotoPresenterProvider) {
    return new GetPhotoActivity_MembersInjector(getPhotoPresenterProvider);
  }

  @Override
  public void injectMembers(GetPhotoActivity instance) {
    // The provider is queried on every injectMembers call, so re-injecting the same activity
    // replaces its presenter with whatever the provider returns at that time.
    injectGetPhotoPresenter(instance, getPhotoPresenterProvider.get());
  }

  public static void injectGetPhotoPresenter(
      GetPhotoActivity instance,
      GetPhotoContract.Presenter getPhotoPresenter) {
    instance.getPhotoPresenter = getPhotoPresenter;
  }
}
