/*
 * Sets the editMemorialPresenter field on an EditMemorialActivity object that was created
 * elsewhere. injectMembers takes one presenter from the stored Provider per call and assigns it
 * through the static injectEditMemorialPresenter, which callers can also use directly.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMemorialActivity_MembersInjector implements MembersInjector<EditMemorialActivity> {
  private final Provider<EditMemorialContract.Presenter> editMemorialPresenterProvider;

  public EditMemorialActivity_MembersInjector(
      Provider<EditMemorialContract.Presenter> editMemorialPresenterProvider) {
    this.editMemorialPresenterProvider = editMemorialPresenterProvider;
  }

  public static MembersInjector<EditMemorialActivity> create(
      Provider<EditMemorialContract.Presenter> editMemorialPresenterProvider) {
    return new EditMemorialActivity_MembersInjector(editMemorialPresenterProvider);
  }

  @Override
  public void injectMembers(EditMemorialActivity instance) {
    injectEditMemorialPresenter(instance, editMemorialPresenterProvider.get());
  }

  public static void injectEditMemorialPresenter(
      EditMemorialActivity instance, EditMemorialContract.Presenter editMemorialPresenter) {
    // This is a direct field write, so the field must stay accessible from this package. Each call
    // overwrites any earlier presenter.
    instance.editMemorialPresenter = editMemorialPresenter;
  }
}
