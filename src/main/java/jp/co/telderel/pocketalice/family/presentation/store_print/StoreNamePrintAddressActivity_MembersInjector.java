/*
 * Supplies a StoreNamePrintAddressActivity with its address presenter. injectMembers fetches one
 * presenter from the stored Provider, and the static helper writes it into the activity's field.
 * Because the assignment is a plain field write, the field must stay reachable from this package.
 * Calling injectMembers again replaces the presenter with whatever the provider returns next.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreNamePrintAddressActivity_MembersInjector
    implements MembersInjector<StoreNamePrintAddressActivity> {
  private final Provider<StoreNamePrintAddressContract.Presenter> addressPresenterProvider;

  public StoreNamePrintAddressActivity_MembersInjector(
      Provider<StoreNamePrintAddressContract.Presenter> addressPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<StoreNamePrintAddressActivity> create(
      Provider<StoreNamePrintAddressContract.Presenter> addressPresenterProvider) {
    return new StoreNamePrintAddressActivity_MembersInjector(addressPresenterProvider);
  }

  @Override
  public void injectMembers(StoreNamePrintAddressActivity instance) {
    injectAddressPresenter(instance, addressPresenterProvider.get());
  }

  public static void injectAddressPresenter(StoreNamePrintAddressActivity instance,
      StoreNamePrintAddressContract.Presenter addressPresenter) {
    instance.addressPresenter = addressPresenter;
  }
}
