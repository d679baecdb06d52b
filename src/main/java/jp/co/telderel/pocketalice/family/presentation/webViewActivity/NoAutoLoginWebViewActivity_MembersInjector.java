/*
 * Fills the presenter field of a NoAutoLoginWebViewActivity from a Dagger provider. A caller gets
 * an injector through create or the constructor, then calls injectMembers on an activity. That
 * call pulls one presenter from the provider and hands it to the static setter, which writes the
 * field directly.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoAutoLoginWebViewActivity_MembersInjector implements MembersInjector<NoAutoLoginWebViewActivity> {
  private final Provider<NoAutoLoginWebViewActivityContract.Presenter> webviewActivityPresenterNoAutoLoginProvider;

  public NoAutoLoginWebViewActivity_MembersInjector(
      Provider<NoAutoLoginWebViewActivityContract.Presenter> webviewActivityPresenterNoAutoLoginProvider) {
    this.webviewActivityPresenterNoAutoLoginProvider = webviewActivityPresenterNoAutoLoginProvider;
  }

  public static MembersInjector<NoAutoLoginWebViewActivity> create(
      Provider<NoAutoLoginWebViewActivityContract.Presenter> webviewActivityPresenterNoAutoLoginProvider) {
    return new NoAutoLoginWebViewActivity_MembersInjector(webviewActivityPresenterNoAutoLoginProvider);
  }

  /**
   * The provider is asked on every call, so injecting the same activity twice replaces the field
   * with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(NoAutoLoginWebViewActivity instance) {
    injectWebviewActivityPresenterNoAutoLogin(instance, webviewActivityPresenterNoAutoLoginProvider.get());
  }

  public static void injectWebviewActivityPresenterNoAutoLogin(NoAutoLoginWebViewActivity instance,
      NoAutoLoginWebViewActivityContract.Presenter webviewActivityPresenterNoAutoLogin) {
    instance.webviewActivityPresenterNoAutoLogin = webviewActivityPresenterNoAutoLogin;
  }
}
