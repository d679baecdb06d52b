/*
 * Fills the storeSelectNumberPresenter field of an existing StoreSelectNumberActivity from a
 * stored provider. injectMembers asks the provider once per call and delegates to the static
 * injectStoreSelectNumberPresenter, which can also be called directly with a presenter in hand.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSelectNumberActivity_MembersInjector
    implements MembersInjector<StoreSelectNumberActivity> {
  private final Provider<StoreSelectNumberContract.Presenter> storeSelectNumberPresenterProvider;

  public StoreSelectNumberActivity_MembersInjector(
      Provider<StoreSelectNumberContract.Presenter> storeSelectNumberPresenterProvider) {
    this.storeSelectNumberPresenterProvider = storeSelectNumberPresenterProvider;
  }

  @Override
  public void injectMembers(StoreSelectNumberActivity instance) {
    // Calling this again on the same activity replaces the field with whatever the provider
    // returns next.
    injectStoreSelectNumberPresenter(instance, storeSelectNumberPresenterProvider.get());
  }

  public static MembersInjector<StoreSelectNumberActivity> create(
      Provider<StoreSelectNumberContract.Presenter> storeSelectNumberPresenterProvider) {
    return new StoreSelectNumberActivity_MembersInjector(storeSelectNumberPresenterProvider);
  }

  public static void injectStoreSelectNumberPresenter(
      StoreSelectNumberActivity instance,
      StoreSelectNumberContract.Presenter storeSelectNumberPresenter) {
    // Direct field write, so the field must not be private, since this class writes it from the
    // same package.
    instance.storeSelectNumberPresenter = storeSelectNumberPresenter;
  }
}
