/*
 * Supplies the WebViewActivityContract view by calling provideMainActivity on the held
 * WebViewActivityModule each time get() runs, and throws NullPointerException if that method
 * yields null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract;

public final class WebViewActivityModule_ProvideMainActivityFactory implements Factory<WebViewActivityContract.View> {
  private final WebViewActivityModule module;

  public WebViewActivityModule_ProvideMainActivityFactory(WebViewActivityModule module) {
    this.module = module;
  }

  @Override
  public WebViewActivityContract.View get() {
    // Routing through the static method keeps the module call and the null check in one place, for
    // get() and for direct callers alike.
    return provideMainActivity(module);
  }

  public static WebViewActivityModule_ProvideMainActivityFactory create(WebViewActivityModule module) {
    return new WebViewActivityModule_ProvideMainActivityFactory(module);
  }

  public static WebViewActivityContract.View provideMainActivity(WebViewActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
