/*
 * Supplies a StoreNamePrintSelectFontActivity with its font presenter. injectMembers requests one
 * presenter from the stored Provider, and the static helper assigns it to the activity's field.
 * The field is written directly, so it must remain visible from this package. Calling
 * injectMembers a second time replaces the presenter with the provider's next result.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreNamePrintSelectFontActivity_MembersInjector
    implements MembersInjector<StoreNamePrintSelectFontActivity> {
  private final Provider<StoreNamePrintSelectFontContract.Presenter> fontPresenterProvider;

  public StoreNamePrintSelectFontActivity_MembersInjector(
      Provider<StoreNamePrintSelectFontContract.Presenter> fontPresenterProvider) {
    this.fontPresenterProvider = fontPresenterProvider;
  }

  public static MembersInjector<StoreNamePrintSelectFontActivity> create(
      Provider<StoreNamePrintSelectFontContract.Presenter> fontPresenterProvider) {
    return new StoreNamePrintSelectFontActivity_MembersInjector(fontPresenterProvider);
  }

  @Override
  public void injectMembers(StoreNamePrintSelectFontActivity instance) {
    injectFontPresenter(instance, fontPresenterProvider.get());
  }

  public static void injectFontPresenter(StoreNamePrintSelectFontActivity instance,
      StoreNamePrintSelectFontContract.Presenter fontPresenter) {
    instance.fontPresenter = fontPresenter;
  }
}
