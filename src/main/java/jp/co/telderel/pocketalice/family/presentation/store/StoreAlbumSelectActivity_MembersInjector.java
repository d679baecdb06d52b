/*
 * Fills the presenter field of an already built StoreAlbumSelectActivity. injectMembers takes one
 * presenter from the stored Provider and passes it to the static setter, which writes it straight
 * into the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreAlbumSelectActivity_MembersInjector implements MembersInjector<StoreAlbumSelectActivity> {
  private final Provider<StoreAlbumSelectContract.Presenter> storeAlbumSelectPresenterProvider;

  public StoreAlbumSelectActivity_MembersInjector(
      Provider<StoreAlbumSelectContract.Presenter> storeAlbumSelectPresenterProvider) {
    this.storeAlbumSelectPresenterProvider = storeAlbumSelectPresenterProvider;
  }

  public static MembersInjector<StoreAlbumSelectActivity> create(
      Provider<StoreAlbumSelectContract.Presenter> storeAlbumSelectPresenterProvider) {
    return new StoreAlbumSelectActivity_MembersInjector(storeAlbumSelectPresenterProvider);
  }

  @Override
  public void injectMembers(StoreAlbumSelectActivity instance) {
    // The Provider is queried before the activity is touched, so a null activity fails only at the
    // assignment, after a presenter has already been obtained.
    injectStoreAlbumSelectPresenter(instance, storeAlbumSelectPresenterProvider.get());
  }

  public static void injectStoreAlbumSelectPresenter(
      StoreAlbumSelectActivity instance,
      StoreAlbumSelectContract.Presenter storeAlbumSelectPresenter) {
    instance.storeAlbumSelectPresenter = storeAlbumSelectPresenter;
  }
}
