/*
 * Injects a SmileExchangeMenuContract.Presenter into a SmileExchangeMenuActivity, acting as that
 * activity's Dagger MembersInjector. The provider kept at construction is resolved in
 * injectMembers, and the result is passed to the static setter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileExchangeMenuActivity_MembersInjector implements MembersInjector<SmileExchangeMenuActivity> {
  /**
   * The field is named smileExchangePresenterProvider, but its type is the menu contract's
   * presenter, not SmileExchangeContract's.
   */
  private final Provider<SmileExchangeMenuContract.Presenter> smileExchangePresenterProvider;

  public SmileExchangeMenuActivity_MembersInjector(Provider<SmileExchangeMenuContract.Presenter> smileExchangePresenterProvider) {
    this.smileExchangePresenterProvider = smileExchangePresenterProvider;
  }

  public static MembersInjector<SmileExchangeMenuActivity> create(Provider<SmileExchangeMenuContract.Presenter> smileExchangePresenterProvider) {
    return new SmileExchangeMenuActivity_MembersInjector(smileExchangePresenterProvider);
  }

  @Override
  public void injectMembers(SmileExchangeMenuActivity instance) {
    injectSmileExchangePresenter(instance, smileExchangePresenterProvider.get());
  }

  public static void injectSmileExchangePresenter(SmileExchangeMenuActivity instance, SmileExchangeMenuContract.Presenter smileExchangePresenter) {
    // This writes the activity field directly, so a null presenter is stored unchanged.
    instance.smileExchangePresenter = smileExchangePresenter;
  }
}
