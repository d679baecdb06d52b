/*
 * Supplies a StoreNamePrintPreviewActivity with its preview presenter. injectMembers takes one
 * presenter from the stored Provider and passes it to the static helper, which assigns the
 * activity's field directly. That direct assignment requires the field to stay reachable from this
 * package. A repeated injectMembers call overwrites the earlier presenter with a new provider
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreNamePrintPreviewActivity_MembersInjector
    implements MembersInjector<StoreNamePrintPreviewActivity> {
  private final Provider<StoreNamePrintPreviewContract.Presenter> previewPresenterProvider;

  public StoreNamePrintPreviewActivity_MembersInjector(
      Provider<StoreNamePrintPreviewContract.Presenter> previewPresenterProvider) {
    this.previewPresenterProvider = previewPresenterProvider;
  }

  public static MembersInjector<StoreNamePrintPreviewActivity> create(
      Provider<StoreNamePrintPreviewContract.Presenter> previewPresenterProvider) {
    return new StoreNamePrintPreviewActivity_MembersInjector(previewPresenterProvider);
  }

  @Override
  public void injectMembers(StoreNamePrintPreviewActivity instance) {
    injectPreviewPresenter(instance, previewPresenterProvider.get());
  }

  public static void injectPreviewPresenter(StoreNamePrintPreviewActivity instance,
      StoreNamePrintPreviewContract.Presenter previewPresenter) {
    instance.previewPresenter = previewPresenter;
  }
}
