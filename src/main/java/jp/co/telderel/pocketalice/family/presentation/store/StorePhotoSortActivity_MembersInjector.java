/*
 * Sets the presenter field of a StorePhotoSortActivity after the activity already exists, by
 * assigning the field directly. injectMembers takes one value from the provider on each call and
 * passes it to the static injectStorePhotoSortPresenter, which can also be called with a value
 * directly.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePhotoSortActivity_MembersInjector implements MembersInjector<StorePhotoSortActivity> {
  private final Provider<StorePhotoSortContract.Presenter> storePhotoSortPresenterProvider;

  public StorePhotoSortActivity_MembersInjector(
      Provider<StorePhotoSortContract.Presenter> storePhotoSortPresenterProvider) {
    this.storePhotoSortPresenterProvider = storePhotoSortPresenterProvider;
  }

  public static MembersInjector<StorePhotoSortActivity> create(
      Provider<StorePhotoSortContract.Presenter> storePhotoSortPresenterProvider) {
    return new StorePhotoSortActivity_MembersInjector(storePhotoSortPresenterProvider);
  }

  @Override
  public void injectMembers(StorePhotoSortActivity instance) {
    injectStorePhotoSortPresenter(instance, storePhotoSortPresenterProvider.get());
  }

  public static void injectStorePhotoSortPresenter(StorePhotoSortActivity instance,
      StorePhotoSortContract.Presenter storePhotoSortPresenter) {
    // This is a direct field write, so the field cannot be private. A second injection replaces
    // the earlier presenter.
    instance.storePhotoSortPresenter = storePhotoSortPresenter;
  }
}
