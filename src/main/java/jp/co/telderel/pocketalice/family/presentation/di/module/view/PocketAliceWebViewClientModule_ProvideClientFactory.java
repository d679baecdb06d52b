/*
 * Supplies a PocketAliceWebViewContract.Client for dependency injection by calling provideClient
 * on the held PocketAliceWebViewClientModule. The instance get() and the static provideClient
 * share one path, so both reject a null result with the same NullPointerException from Dagger's
 * Preconditions.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientContract;

public final class PocketAliceWebViewClientModule_ProvideClientFactory implements Factory<PocketAliceWebViewClientContract.Client> {
  private final PocketAliceWebViewClientModule module;

  public PocketAliceWebViewClientModule_ProvideClientFactory(PocketAliceWebViewClientModule module) {
    this.module = module;
  }

  @Override
  public PocketAliceWebViewClientContract.Client get() {
    return provideClient(module);
  }

  public static PocketAliceWebViewClientModule_ProvideClientFactory create(
      PocketAliceWebViewClientModule module) {
    return new PocketAliceWebViewClientModule_ProvideClientFactory(module);
  }

  public static PocketAliceWebViewClientContract.Client provideClient(
      PocketAliceWebViewClientModule instance) {
    // A null client from the module fails here instead of reaching the code that asked for it.
    return Preconditions.checkNotNull(
        instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
