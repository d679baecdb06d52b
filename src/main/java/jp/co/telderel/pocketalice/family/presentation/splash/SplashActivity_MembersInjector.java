/*
 * Gives the splash activity its presenter. injectMembers takes one presenter from the provider on
 * each call and assigns it through the static injectSplashPresenter, which sets the activity's
 * field directly and can also be called on its own with a ready presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.Presenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashContract.Presenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashContract.Presenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectSplashPresenter(SplashActivity instance,
      SplashContract.Presenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
