/*
 * Sets the presenter field of a WebViewActivity. injectMembers takes one presenter from the stored
 * provider and passes it to the static setter, which assigns the field directly, so the field has
 * to stay visible within this package.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewActivityContract.Presenter> webviewActivityPresenterRegisterMemberProvider;

  public WebViewActivity_MembersInjector(
      Provider<WebViewActivityContract.Presenter> webviewActivityPresenterRegisterMemberProvider) {
    this.webviewActivityPresenterRegisterMemberProvider = webviewActivityPresenterRegisterMemberProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<WebViewActivityContract.Presenter> webviewActivityPresenterRegisterMemberProvider) {
    return new WebViewActivity_MembersInjector(webviewActivityPresenterRegisterMemberProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectWebviewActivityPresenterRegisterMember(instance, webviewActivityPresenterRegisterMemberProvider.get());
  }

  /**
   * Can also be called on its own with a presenter the caller already has, bypassing the provider.
   * It overwrites any earlier value without checks.
   */
  public static void injectWebviewActivityPresenterRegisterMember(WebViewActivity instance,
      WebViewActivityContract.Presenter webviewActivityPresenterRegisterMember) {
    instance.webviewActivityPresenterRegisterMember = webviewActivityPresenterRegisterMember;
  }
}
