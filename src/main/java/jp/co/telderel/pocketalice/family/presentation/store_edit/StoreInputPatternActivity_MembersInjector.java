/*
 * Supplies a StoreInputPatternActivity with its presenter. injectMembers takes one presenter from
 * the provider held since construction and passes it to injectInputPatternPresenter, which assigns
 * it directly to the activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreInputPatternActivity_MembersInjector
    implements MembersInjector<StoreInputPatternActivity> {
  /**
   * This provider is asked once per injectMembers call. Whether the presenter is new or shared
   * depends on how the provider was bound.
   */
  private final Provider<StoreInputPatternContract.Presenter> inputPatternPresenterProvider;

  public StoreInputPatternActivity_MembersInjector(
      Provider<StoreInputPatternContract.Presenter> inputPatternPresenterProvider) {
    this.inputPatternPresenterProvider = inputPatternPresenterProvider;
  }

  public static MembersInjector<StoreInputPatternActivity> create(
      Provider<StoreInputPatternContract.Presenter> inputPatternPresenterProvider) {
    return new StoreInputPatternActivity_MembersInjector(inputPatternPresenterProvider);
  }

  @Override
  public void injectMembers(StoreInputPatternActivity instance) {
    injectInputPatternPresenter(instance, inputPatternPresenterProvider.get());
  }

  public static void injectInputPatternPresenter(
      StoreInputPatternActivity instance,
      StoreInputPatternContract.Presenter inputPatternPresenter) {
    // Direct assignment, so the field must be visible within the package. A later call overwrites
    // the presenter set before.
    instance.inputPatternPresenter = inputPatternPresenter;
  }
}
