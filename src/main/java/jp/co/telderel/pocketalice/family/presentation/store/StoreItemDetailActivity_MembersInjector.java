/*
 * Fills the presenter field of an already built StoreItemDetailActivity. injectMembers takes one
 * presenter from the stored Provider and passes it to the static setter, which writes it straight
 * into the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreItemDetailActivity_MembersInjector implements MembersInjector<StoreItemDetailActivity> {
  private final Provider<StoreItemDetailContract.Presenter> storeItemDetailPresenterProvider;

  public StoreItemDetailActivity_MembersInjector(
      Provider<StoreItemDetailContract.Presenter> storeItemDetailPresenterProvider) {
    this.storeItemDetailPresenterProvider = storeItemDetailPresenterProvider;
  }

  public static MembersInjector<StoreItemDetailActivity> create(
      Provider<StoreItemDetailContract.Presenter> storeItemDetailPresenterProvider) {
    return new StoreItemDetailActivity_MembersInjector(storeItemDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StoreItemDetailActivity instance) {
    // A new Provider lookup happens on every call, so repeated injection swaps the activity's
    // presenter for the Provider's latest result.
    injectStoreItemDetailPresenter(instance, storeItemDetailPresenterProvider.get());
  }

  public static void injectStoreItemDetailPresenter(
      StoreItemDetailActivity instance,
      StoreItemDetailContract.Presenter storeItemDetailPresenter) {
    instance.storeItemDetailPresenter = storeItemDetailPresenter;
  }
}
