/*
 * Supplies a StoreNamePlateActivity with its presenter. injectMembers takes one presenter from the
 * provider held since construction and passes it to injectNamePlatePresenter, which stores it in
 * the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreNamePlateActivity_MembersInjector
    implements MembersInjector<StoreNamePlateActivity> {
  /**
   * This provider is asked once per injectMembers call. Its binding decides whether that presenter
   * is new or shared.
   */
  private final Provider<StoreNamePlateContract.Presenter> namePlatePresenterProvider;

  public StoreNamePlateActivity_MembersInjector(
      Provider<StoreNamePlateContract.Presenter> namePlatePresenterProvider) {
    this.namePlatePresenterProvider = namePlatePresenterProvider;
  }

  public static MembersInjector<StoreNamePlateActivity> create(
      Provider<StoreNamePlateContract.Presenter> namePlatePresenterProvider) {
    return new StoreNamePlateActivity_MembersInjector(namePlatePresenterProvider);
  }

  @Override
  public void injectMembers(StoreNamePlateActivity instance) {
    injectNamePlatePresenter(instance, namePlatePresenterProvider.get());
  }

  public static void injectNamePlatePresenter(
      StoreNamePlateActivity instance, StoreNamePlateContract.Presenter namePlatePresenter) {
    // Plain field write, so the field must be visible within the package. A second call replaces
    // the earlier presenter.
    instance.namePlatePresenter = namePlatePresenter;
  }
}
