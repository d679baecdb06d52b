/*
 * Fills the presenter field of StorePhotoAlbumEditActivity after the activity has been
 * constructed. injectMembers takes one presenter from the stored provider on each call and hands
 * it to the static injector, which can also be called directly with a presenter already in hand.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePhotoAlbumEditActivity_MembersInjector implements MembersInjector<StorePhotoAlbumEditActivity> {
  private final Provider<StorePhotoAlbumEditContract.Presenter> storePhotoAlbumEditPresenterProvider;

  public StorePhotoAlbumEditActivity_MembersInjector(
      Provider<StorePhotoAlbumEditContract.Presenter> storePhotoAlbumEditPresenterProvider) {
    this.storePhotoAlbumEditPresenterProvider = storePhotoAlbumEditPresenterProvider;
  }

  public static MembersInjector<StorePhotoAlbumEditActivity> create(
      Provider<StorePhotoAlbumEditContract.Presenter> storePhotoAlbumEditPresenterProvider) {
    return new StorePhotoAlbumEditActivity_MembersInjector(storePhotoAlbumEditPresenterProvider);
  }

  @Override
  public void injectMembers(StorePhotoAlbumEditActivity instance) {
    injectStorePhotoAlbumEditPresenter(instance, storePhotoAlbumEditPresenterProvider.get());
  }

  public static void injectStorePhotoAlbumEditPresenter(StorePhotoAlbumEditActivity instance,
      StorePhotoAlbumEditContract.Presenter storePhotoAlbumEditPresenter) {
    // Assigns the activity's field directly, so the field must be visible from this package, and
    // any earlier presenter is overwritten.
    instance.storePhotoAlbumEditPresenter = storePhotoAlbumEditPresenter;
  }
}
