/*
 * Supplies the smileExchangePresenter field of a SmileExchangeActivity, acting as that activity's
 * Dagger MembersInjector. The constructor keeps a provider, injectMembers asks it for a
 * SmileExchangeContract.Presenter, and the static setter stores the result.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileExchangeActivity_MembersInjector implements MembersInjector<SmileExchangeActivity> {
  private final Provider<SmileExchangeContract.Presenter> smileExchangePresenterProvider;

  public SmileExchangeActivity_MembersInjector(Provider<SmileExchangeContract.Presenter> smileExchangePresenterProvider) {
    this.smileExchangePresenterProvider = smileExchangePresenterProvider;
  }

  public static MembersInjector<SmileExchangeActivity> create(Provider<SmileExchangeContract.Presenter> smileExchangePresenterProvider) {
    return new SmileExchangeActivity_MembersInjector(smileExchangePresenterProvider);
  }

  @Override
  public void injectMembers(SmileExchangeActivity instance) {
    // Each injection asks the provider again; this injector never caches a presenter.
    injectSmileExchangePresenter(instance, smileExchangePresenterProvider.get());
  }

  public static void injectSmileExchangePresenter(SmileExchangeActivity instance, SmileExchangeContract.Presenter smileExchangePresenter) {
    // Assigns without checks, so the target field must be accessible within this package.
    instance.smileExchangePresenter = smileExchangePresenter;
  }
}
