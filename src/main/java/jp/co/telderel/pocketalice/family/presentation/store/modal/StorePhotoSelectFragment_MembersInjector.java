/*
 * Gives an existing StorePhotoSelectFragment its presenter. The stored Provider is asked for a
 * StorePhotoSelectContract.Presenter in injectMembers, and the static setter writes it into the
 * fragment's field, so the fragment must be built first.
 */
package jp.co.telderel.pocketalice.family.presentation.store.modal;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;

public final class StorePhotoSelectFragment_MembersInjector implements MembersInjector<StorePhotoSelectFragment> {
  /**
   * Asked once per injectMembers call, so whether two fragments share a presenter depends on how
   * this provider is bound.
   */
  private final Provider<StorePhotoSelectContract.Presenter> storePhotoSelectPresenterProvider;

  public StorePhotoSelectFragment_MembersInjector(
      Provider<StorePhotoSelectContract.Presenter> storePhotoSelectPresenterProvider) {
    this.storePhotoSelectPresenterProvider = storePhotoSelectPresenterProvider;
  }

  public static MembersInjector<StorePhotoSelectFragment> create(
      Provider<StorePhotoSelectContract.Presenter> storePhotoSelectPresenterProvider) {
    return new StorePhotoSelectFragment_MembersInjector(storePhotoSelectPresenterProvider);
  }

  @Override
  public void injectMembers(StorePhotoSelectFragment instance) {
    injectStorePhotoSelectPresenter(instance, storePhotoSelectPresenterProvider.get());
  }

  public static void injectStorePhotoSelectPresenter(
      StorePhotoSelectFragment instance,
      StorePhotoSelectContract.Presenter storePhotoSelectPresenter) {
    instance.storePhotoSelectPresenter = storePhotoSelectPresenter;
  }
}
