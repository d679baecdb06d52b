/*
 * Supplies a PocketAliceWebViewContract.View for dependency injection by calling provideView on
 * the held PocketAliceWebViewModule each time get() or the static provideView runs.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewContract;

public final class PocketAliceWebViewModule_ProvideViewFactory implements Factory<PocketAliceWebViewContract.View> {
  private final PocketAliceWebViewModule module;

  public PocketAliceWebViewModule_ProvideViewFactory(PocketAliceWebViewModule module) {
    this.module = module;
  }

  @Override
  public PocketAliceWebViewContract.View get() {
    return provideView(module);
  }

  public static PocketAliceWebViewModule_ProvideViewFactory create(PocketAliceWebViewModule module) {
    return new PocketAliceWebViewModule_ProvideViewFactory(module);
  }

  public static PocketAliceWebViewContract.View provideView(PocketAliceWebViewModule instance) {
    // A null view from the module becomes a NullPointerException here, so code that depends on
    // this factory never receives a null view.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
