/*
 * Lets Dagger fill the presenter field of a StoreOrderHistListActivity. injectMembers pulls one
 * presenter from the stored provider and hands it to the static helper, which writes it straight
 * into the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class StoreOrderHistListActivity_MembersInjector implements MembersInjector<StoreOrderHistListActivity> {
  private final Provider<StoreOrderHistListContract.Presenter> storeOrderHistListPresenterProvider;

  public StoreOrderHistListActivity_MembersInjector(
      Provider<StoreOrderHistListContract.Presenter> storeOrderHistListPresenterProvider) {
    this.storeOrderHistListPresenterProvider = storeOrderHistListPresenterProvider;
  }

  public static MembersInjector<StoreOrderHistListActivity> create(
      Provider<StoreOrderHistListContract.Presenter> storeOrderHistListPresenterProvider) {
    return new StoreOrderHistListActivity_MembersInjector(storeOrderHistListPresenterProvider);
  }

  @Override
  public void injectMembers(StoreOrderHistListActivity instance) {
    // The provider is asked once per injection, so each activity gets whatever the provider yields
    // at that moment. Whether that is a shared or a fresh presenter depends on the provider's
    // binding.
    injectStoreOrderHistListPresenter(instance, storeOrderHistListPresenterProvider.get());
  }

  public static void injectStoreOrderHistListPresenter(
      StoreOrderHistListActivity instance,
      StoreOrderHistListContract.Presenter storeOrderHistListPresenter) {
    // A direct field write, so the activity's field must be non-private and reachable from this
    // package.
    instance.storeOrderHistListPresenter = storeOrderHistListPresenter;
  }
}
