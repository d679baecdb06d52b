/*
 * Fills the presenter field of an already built StoreConfirmMyPhotoHistoryActivity. injectMembers
 * takes one presenter from the stored Provider and passes it to the static setter, which assigns
 * it directly to the activity's field. Running injectMembers again replaces the field with a fresh
 * Provider result.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreConfirmMyPhotoHistoryActivity_MembersInjector implements MembersInjector<StoreConfirmMyPhotoHistoryActivity> {
  private final Provider<StoreConfirmMyPhotoHistoryContract.Presenter> storeConfirmMyPhotoHistoryPresenterProvider;

  public StoreConfirmMyPhotoHistoryActivity_MembersInjector(
      Provider<StoreConfirmMyPhotoHistoryContract.Presenter> storeConfirmMyPhotoHistoryPresenterProvider) {
    this.storeConfirmMyPhotoHistoryPresenterProvider = storeConfirmMyPhotoHistoryPresenterProvider;
  }

  public static MembersInjector<StoreConfirmMyPhotoHistoryActivity> create(
      Provider<StoreConfirmMyPhotoHistoryContract.Presenter> storeConfirmMyPhotoHistoryPresenterProvider) {
    return new StoreConfirmMyPhotoHistoryActivity_MembersInjector(storeConfirmMyPhotoHistoryPresenterProvider);
  }

  @Override
  public void injectMembers(StoreConfirmMyPhotoHistoryActivity instance) {
    injectStoreConfirmMyPhotoHistoryPresenter(instance, storeConfirmMyPhotoHistoryPresenterProvider.get());
  }

  public static void injectStoreConfirmMyPhotoHistoryPresenter(
      StoreConfirmMyPhotoHistoryActivity instance,
      StoreConfirmMyPhotoHistoryContract.Presenter storeConfirmMyPhotoHistoryPresenter) {
    // This is a direct field assignment with no null check, so passing a null presenter leaves the
    // activity with a null field until it is injected again.
    instance.storeConfirmMyPhotoHistoryPresenter = storeConfirmMyPhotoHistoryPresenter;
  }
}
