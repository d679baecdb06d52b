/*
 * Sets the editSenderPresenter field on an EditSenderActivity object that was created elsewhere.
 * injectMembers asks the stored Provider for one presenter on each call and passes it to the
 * static injectEditSenderPresenter, which can also be called directly with a chosen presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSenderActivity_MembersInjector implements MembersInjector<EditSenderActivity> {
  private final Provider<EditSenderContract.Presenter> editSenderPresenterProvider;

  public EditSenderActivity_MembersInjector(
      Provider<EditSenderContract.Presenter> editSenderPresenterProvider) {
    this.editSenderPresenterProvider = editSenderPresenterProvider;
  }

  public static MembersInjector<EditSenderActivity> create(
      Provider<EditSenderContract.Presenter> editSenderPresenterProvider) {
    return new EditSenderActivity_MembersInjector(editSenderPresenterProvider);
  }

  @Override
  public void injectMembers(EditSenderActivity instance) {
    injectEditSenderPresenter(instance, editSenderPresenterProvider.get());
  }

  public static void injectEditSenderPresenter(EditSenderActivity instance,
      EditSenderContract.Presenter editSenderPresenter) {
    // Plain field assignment, so a second injection replaces the earlier presenter.
    instance.editSenderPresenter = editSenderPresenter;
  }
}
