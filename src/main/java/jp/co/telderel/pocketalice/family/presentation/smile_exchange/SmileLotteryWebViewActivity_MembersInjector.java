/*
 * Sets the lotteryPresenter field on a SmileLotteryWebViewActivity after the activity exists:
 * injectMembers fetches one presenter from the provider on each call and delegates to the static
 * injectLotteryPresenter, which does the assignment.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileLotteryWebViewActivity_MembersInjector
    implements MembersInjector<SmileLotteryWebViewActivity> {
  private final Provider<SmileLotteryWebViewContract.Presenter> lotteryPresenterProvider;

  public SmileLotteryWebViewActivity_MembersInjector(
      Provider<SmileLotteryWebViewContract.Presenter> lotteryPresenterProvider) {
    this.lotteryPresenterProvider = lotteryPresenterProvider;
  }

  public static MembersInjector<SmileLotteryWebViewActivity> create(
      Provider<SmileLotteryWebViewContract.Presenter> lotteryPresenterProvider) {
    return new SmileLotteryWebViewActivity_MembersInjector(lotteryPresenterProvider);
  }

  @Override
  public void injectMembers(SmileLotteryWebViewActivity instance) {
    // Calling injectMembers twice on the same activity replaces the field with whatever the
    // provider returns the second time.
    injectLotteryPresenter(instance, lotteryPresenterProvider.get());
  }

  public static void injectLotteryPresenter(
      SmileLotteryWebViewActivity instance,
      SmileLotteryWebViewContract.Presenter lotteryPresenter) {
    instance.lotteryPresenter = lotteryPresenter;
  }
}
