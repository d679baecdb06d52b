/*
 * Injects the presenter field of StoreItemListActivity after the activity has been created,
 * instead of through its constructor. injectMembers takes one presenter from the stored provider
 * on each call and passes it to the static injectStoreItemListPresenter, which callers can also
 * use directly when they already hold a presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreItemListActivity_MembersInjector implements MembersInjector<StoreItemListActivity> {
  private final Provider<StoreItemListContract.Presenter> storeItemListPresenterProvider;

  public StoreItemListActivity_MembersInjector(
      Provider<StoreItemListContract.Presenter> storeItemListPresenterProvider) {
    this.storeItemListPresenterProvider = storeItemListPresenterProvider;
  }

  public static MembersInjector<StoreItemListActivity> create(
      Provider<StoreItemListContract.Presenter> storeItemListPresenterProvider) {
    return new StoreItemListActivity_MembersInjector(storeItemListPresenterProvider);
  }

  @Override
  public void injectMembers(StoreItemListActivity instance) {
    injectStoreItemListPresenter(instance, storeItemListPresenterProvider.get());
  }

  public static void injectStoreItemListPresenter(StoreItemListActivity instance,
      StoreItemListContract.Presenter storeItemListPresenter) {
    // This is a plain field write, so each injection replaces any presenter set earlier, and the
    // field must be visible from this package.
    instance.storeItemListPresenter = storeItemListPresenter;
  }
}
