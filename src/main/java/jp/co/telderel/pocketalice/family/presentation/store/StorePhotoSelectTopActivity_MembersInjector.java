/*
 * Sets the presenter on StorePhotoSelectTopActivity after the activity has been created.
 * injectMembers draws one presenter from the provider on each call and delegates to the static
 * setter. Callers that already hold a presenter can use the setter directly, without any provider.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePhotoSelectTopActivity_MembersInjector implements MembersInjector<StorePhotoSelectTopActivity> {
  private final Provider<StorePhotoSelectTopContract.Presenter> storePhotoSelectTopPresenterProvider;

  public StorePhotoSelectTopActivity_MembersInjector(
      Provider<StorePhotoSelectTopContract.Presenter> storePhotoSelectTopPresenterProvider) {
    this.storePhotoSelectTopPresenterProvider = storePhotoSelectTopPresenterProvider;
  }

  public static MembersInjector<StorePhotoSelectTopActivity> create(
      Provider<StorePhotoSelectTopContract.Presenter> storePhotoSelectTopPresenterProvider) {
    return new StorePhotoSelectTopActivity_MembersInjector(storePhotoSelectTopPresenterProvider);
  }

  @Override
  public void injectMembers(StorePhotoSelectTopActivity instance) {
    injectStorePhotoSelectTopPresenter(instance, storePhotoSelectTopPresenterProvider.get());
  }

  public static void injectStorePhotoSelectTopPresenter(StorePhotoSelectTopActivity instance,
      StorePhotoSelectTopContract.Presenter storePhotoSelectTopPresenter) {
    // Assigns the field directly, so the field must be visible from this package, and a later
    // injection replaces the earlier presenter.
    instance.storePhotoSelectTopPresenter = storePhotoSelectTopPresenter;
  }
}
