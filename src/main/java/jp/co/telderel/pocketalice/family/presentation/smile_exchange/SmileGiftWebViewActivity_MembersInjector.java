/*
 * Fills the giftWebPresenter field of a SmileGiftWebViewActivity with a
 * SmileGiftWebViewContract.Presenter, acting as that activity's Dagger MembersInjector.
 * injectMembers resolves the stored provider and hands the result to the static setter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileGiftWebViewActivity_MembersInjector implements MembersInjector<SmileGiftWebViewActivity> {
  private final Provider<SmileGiftWebViewContract.Presenter> giftWebPresenterProvider;

  public SmileGiftWebViewActivity_MembersInjector(Provider<SmileGiftWebViewContract.Presenter> giftWebPresenterProvider) {
    this.giftWebPresenterProvider = giftWebPresenterProvider;
  }

  public static MembersInjector<SmileGiftWebViewActivity> create(Provider<SmileGiftWebViewContract.Presenter> giftWebPresenterProvider) {
    return new SmileGiftWebViewActivity_MembersInjector(giftWebPresenterProvider);
  }

  @Override
  public void injectMembers(SmileGiftWebViewActivity instance) {
    // The provider is consulted on every injection; this injector keeps no presenter of its own.
    injectGiftWebPresenter(instance, giftWebPresenterProvider.get());
  }

  public static void injectGiftWebPresenter(SmileGiftWebViewActivity instance, SmileGiftWebViewContract.Presenter giftWebPresenter) {
    // This is a plain assignment with no null check.
    instance.giftWebPresenter = giftWebPresenter;
  }
}
