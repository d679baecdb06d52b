/*
 * Fills the storePostCardListPresenter field of an existing StorePostCardListActivity. Each
 * injectMembers call fetches a presenter from the provider and hands it to the static helper. The
 * helper performs the assignment and can also be given a presenter without going through a
 * provider.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePostCardListActivity_MembersInjector implements MembersInjector<StorePostCardListActivity> {
  private final Provider<StorePostCardListContract.Presenter> storePostCardListPresenterProvider;

  public StorePostCardListActivity_MembersInjector(
      Provider<StorePostCardListContract.Presenter> storePostCardListPresenterProvider) {
    this.storePostCardListPresenterProvider = storePostCardListPresenterProvider;
  }

  public static MembersInjector<StorePostCardListActivity> create(
      Provider<StorePostCardListContract.Presenter> storePostCardListPresenterProvider) {
    return new StorePostCardListActivity_MembersInjector(storePostCardListPresenterProvider);
  }

  @Override
  public void injectMembers(StorePostCardListActivity instance) {
    injectStorePostCardListPresenter(instance, storePostCardListPresenterProvider.get());
  }

  public static void injectStorePostCardListPresenter(StorePostCardListActivity instance,
      StorePostCardListContract.Presenter storePostCardListPresenter) {
    // Plain assignment with no null check; injecting again overwrites the previous presenter.
    instance.storePostCardListPresenter = storePostCardListPresenter;
  }
}
