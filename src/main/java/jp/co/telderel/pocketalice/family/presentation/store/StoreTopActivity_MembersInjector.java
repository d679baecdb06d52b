/*
 * Assigns a presenter from a stored provider to the storeTopPresenter field of a given
 * StoreTopActivity. injectMembers fetches one presenter per call and routes it through the static
 * injectStoreTopPresenter, which callers can also use directly.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreTopActivity_MembersInjector implements MembersInjector<StoreTopActivity> {
  private final Provider<StoreTopContract.Presenter> storeTopPresenterProvider;

  public StoreTopActivity_MembersInjector(
      Provider<StoreTopContract.Presenter> storeTopPresenterProvider) {
    this.storeTopPresenterProvider = storeTopPresenterProvider;
  }

  @Override
  public void injectMembers(StoreTopActivity instance) {
    injectStoreTopPresenter(instance, storeTopPresenterProvider.get());
  }

  public static MembersInjector<StoreTopActivity> create(
      Provider<StoreTopContract.Presenter> storeTopPresenterProvider) {
    return new StoreTopActivity_MembersInjector(storeTopPresenterProvider);
  }

  public static void injectStoreTopPresenter(
      StoreTopActivity instance, StoreTopContract.Presenter storeTopPresenter) {
    // Overwrites any presenter already set, so repeated injection leaves only the latest one.
    instance.storeTopPresenter = storeTopPresenter;
  }
}
