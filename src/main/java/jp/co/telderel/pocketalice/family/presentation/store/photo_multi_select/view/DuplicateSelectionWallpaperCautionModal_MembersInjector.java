/*
 * Gives an existing DuplicateSelectionWallpaperCautionModal its presenter. In injectMembers, the
 * stored Provider is asked for a DuplicateSelectionWallpaperContract.Presenter, and the static
 * setter writes it into the modal's modalPresenter field.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuplicateSelectionWallpaperCautionModal_MembersInjector implements MembersInjector<DuplicateSelectionWallpaperCautionModal> {
  private final Provider<DuplicateSelectionWallpaperContract.Presenter> modalPresenterProvider;

  public DuplicateSelectionWallpaperCautionModal_MembersInjector(
      Provider<DuplicateSelectionWallpaperContract.Presenter> modalPresenterProvider) {
    this.modalPresenterProvider = modalPresenterProvider;
  }

  public static MembersInjector<DuplicateSelectionWallpaperCautionModal> create(
      Provider<DuplicateSelectionWallpaperContract.Presenter> modalPresenterProvider) {
    return new DuplicateSelectionWallpaperCautionModal_MembersInjector(modalPresenterProvider);
  }

  @Override
  public void injectMembers(DuplicateSelectionWallpaperCautionModal instance) {
    // The provider is queried on every call, so injecting the same modal twice replaces its
    // presenter with whatever the provider returns next.
    injectModalPresenter(instance, modalPresenterProvider.get());
  }

  public static void injectModalPresenter(
      DuplicateSelectionWallpaperCautionModal instance,
      DuplicateSelectionWallpaperContract.Presenter modalPresenter) {
    instance.modalPresenter = modalPresenter;
  }
}
