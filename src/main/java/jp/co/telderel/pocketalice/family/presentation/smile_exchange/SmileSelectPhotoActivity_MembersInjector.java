/*
 * Supplies the selectPhotoPresenter field of a SmileSelectPhotoActivity: injectMembers requests
 * one presenter from its provider and passes it to injectSelectPhotoPresenter, the static method
 * that writes the field.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileSelectPhotoActivity_MembersInjector
    implements MembersInjector<SmileSelectPhotoActivity> {
  private final Provider<SmileSelectPhotoContract.Presenter> selectPhotoPresenterProvider;

  public SmileSelectPhotoActivity_MembersInjector(
      Provider<SmileSelectPhotoContract.Presenter> selectPhotoPresenterProvider) {
    this.selectPhotoPresenterProvider = selectPhotoPresenterProvider;
  }

  public static MembersInjector<SmileSelectPhotoActivity> create(
      Provider<SmileSelectPhotoContract.Presenter> selectPhotoPresenterProvider) {
    return new SmileSelectPhotoActivity_MembersInjector(selectPhotoPresenterProvider);
  }

  @Override
  public void injectMembers(SmileSelectPhotoActivity instance) {
    // The provider is read at injection time, not when this injector is built, so a presenter is
    // obtained only when an activity is actually injected.
    injectSelectPhotoPresenter(instance, selectPhotoPresenterProvider.get());
  }

  public static void injectSelectPhotoPresenter(
      SmileSelectPhotoActivity instance,
      SmileSelectPhotoContract.Presenter selectPhotoPresenter) {
    instance.selectPhotoPresenter = selectPhotoPresenter;
  }
}
