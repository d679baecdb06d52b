/*
 * Assigns the presenter of a StorePurchaseConfirmImagePreviewFragment after the fragment has been
 * created. injectMembers asks the provider for a presenter on every call and passes it to the
 * static helper, which writes the field. The helper can equally be used with a presenter obtained
 * some other way.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePurchaseConfirmImagePreviewFragment_MembersInjector implements MembersInjector<StorePurchaseConfirmImagePreviewFragment> {
  private final Provider<StorePurchaseConfirmImagePreviewContract.Presenter> storePurchaseConfirmImagePreviewPresenterProvider;

  public StorePurchaseConfirmImagePreviewFragment_MembersInjector(
      Provider<StorePurchaseConfirmImagePreviewContract.Presenter> storePurchaseConfirmImagePreviewPresenterProvider) {
    this.storePurchaseConfirmImagePreviewPresenterProvider = storePurchaseConfirmImagePreviewPresenterProvider;
  }

  public static MembersInjector<StorePurchaseConfirmImagePreviewFragment> create(
      Provider<StorePurchaseConfirmImagePreviewContract.Presenter> storePurchaseConfirmImagePreviewPresenterProvider) {
    return new StorePurchaseConfirmImagePreviewFragment_MembersInjector(storePurchaseConfirmImagePreviewPresenterProvider);
  }

  @Override
  public void injectMembers(StorePurchaseConfirmImagePreviewFragment instance) {
    // The provider is queried at injection time, not when this injector is built, so each
    // injection may yield a different presenter.
    injectStorePurchaseConfirmImagePreviewPresenter(instance, storePurchaseConfirmImagePreviewPresenterProvider.get());
  }

  public static void injectStorePurchaseConfirmImagePreviewPresenter(
      StorePurchaseConfirmImagePreviewFragment instance,
      StorePurchaseConfirmImagePreviewContract.Presenter storePurchaseConfirmImagePreviewPresenter) {
    // The field is set without checks, and it must be visible in this package for the assignment
    // to compile.
    instance.storePurchaseConfirmImagePreviewPresenter = storePurchaseConfirmImagePreviewPresenter;
  }
}
