/*
 * Supplies a StoreInputNameActivity with its presenter. injectMembers takes one presenter from the
 * provider held since construction and passes it to injectInputNamePresenter, which writes it
 * straight into the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreInputNameActivity_MembersInjector
    implements MembersInjector<StoreInputNameActivity> {
  /**
   * This provider is asked once per injectMembers call. Whether that yields a fresh or a shared
   * presenter depends on how the provider was bound.
   */
  private final Provider<StoreInputNameContract.Presenter> inputNamePresenterProvider;

  public StoreInputNameActivity_MembersInjector(
      Provider<StoreInputNameContract.Presenter> inputNamePresenterProvider) {
    this.inputNamePresenterProvider = inputNamePresenterProvider;
  }

  public static MembersInjector<StoreInputNameActivity> create(
      Provider<StoreInputNameContract.Presenter> inputNamePresenterProvider) {
    return new StoreInputNameActivity_MembersInjector(inputNamePresenterProvider);
  }

  @Override
  public void injectMembers(StoreInputNameActivity instance) {
    injectInputNamePresenter(instance, inputNamePresenterProvider.get());
  }

  public static void injectInputNamePresenter(
      StoreInputNameActivity instance, StoreInputNameContract.Presenter inputNamePresenter) {
    // This is a plain field write, so the field must be visible within the package. Calling it
    // again replaces the earlier presenter.
    instance.inputNamePresenter = inputNamePresenter;
  }
}
