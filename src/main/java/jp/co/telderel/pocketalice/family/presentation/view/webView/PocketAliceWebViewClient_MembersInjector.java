/*
 * Fills the presenter and Application fields of a PocketAliceWebViewClient from two stored
 * providers. injectMembers resolves the presenter first and the application second, and hands each
 * to its own static setter. Each setter assigns its field directly, so neither field can be
 * private.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PocketAliceWebViewClient_MembersInjector implements MembersInjector<PocketAliceWebViewClient> {
  private final Provider<PocketAliceWebViewClientContract.Presenter> myPresenterProvider;

  private final Provider<Application> applicationProvider;

  public PocketAliceWebViewClient_MembersInjector(
      Provider<PocketAliceWebViewClientContract.Presenter> myPresenterProvider,
      Provider<Application> applicationProvider) {
    this.myPresenterProvider = myPresenterProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<PocketAliceWebViewClient> create(
      Provider<PocketAliceWebViewClientContract.Presenter> myPresenterProvider,
      Provider<Application> applicationProvider) {
    return new PocketAliceWebViewClient_MembersInjector(
        myPresenterProvider, applicationProvider);
  }

  @Override
  public void injectMembers(PocketAliceWebViewClient instance) {
    // The presenter is set before the application. Code in the client that needs both fields
    // should wait until injectMembers returns, because between the two assignments the application
    // has not yet been written by this call.
    injectMyPresenter(instance, myPresenterProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectMyPresenter(
      PocketAliceWebViewClient instance, PocketAliceWebViewClientContract.Presenter myPresenter) {
    instance.myPresenter = myPresenter;
  }

  public static void injectApplication(
      PocketAliceWebViewClient instance, Application application) {
    instance.application = application;
  }
}
