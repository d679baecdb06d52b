/*
 * Lets Dagger set the presenter field of a DataDownloadActivity. injectMembers resolves one
 * presenter from the stored provider, and the static helper assigns it directly to the activity.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class DataDownloadActivity_MembersInjector implements MembersInjector<DataDownloadActivity> {
  private final Provider<DataDownloadContract.Presenter> dataDownloadPresenterProvider;

  public DataDownloadActivity_MembersInjector(
      Provider<DataDownloadContract.Presenter> dataDownloadPresenterProvider) {
    this.dataDownloadPresenterProvider = dataDownloadPresenterProvider;
  }

  public static MembersInjector<DataDownloadActivity> create(
      Provider<DataDownloadContract.Presenter> dataDownloadPresenterProvider) {
    return new DataDownloadActivity_MembersInjector(dataDownloadPresenterProvider);
  }

  @Override
  public void injectMembers(DataDownloadActivity instance) {
    // The presenter is resolved at injection time rather than at construction, so the injector can
    // be created before any presenter exists.
    injectDataDownloadPresenter(instance, dataDownloadPresenterProvider.get());
  }

  public static void injectDataDownloadPresenter(
      DataDownloadActivity instance,
      DataDownloadContract.Presenter dataDownloadPresenter) {
    // Callers can use this static form to inject a presenter they built themselves, bypassing the
    // provider.
    instance.dataDownloadPresenter = dataDownloadPresenter;
  }
}
