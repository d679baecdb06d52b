/*
 * Supplies the NoAutoLoginWebViewActivityContract view from RegisterMemberWebViewActivityModule.
 * The factory keeps only the module, and get forwards to the static provideMainActivity, which
 * rejects a null result. The presenter factory for the same module takes this type through its
 * view provider.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivityContract;

public final class RegisterMemberWebViewActivityModule_ProvideMainActivityFactory implements Factory<NoAutoLoginWebViewActivityContract.View> {
  private final RegisterMemberWebViewActivityModule module;

  public RegisterMemberWebViewActivityModule_ProvideMainActivityFactory(RegisterMemberWebViewActivityModule module) {  
    this.module = module;
  }

  @Override
  public NoAutoLoginWebViewActivityContract.View get() {  
    return provideMainActivity(module);
  }

  public static RegisterMemberWebViewActivityModule_ProvideMainActivityFactory create(RegisterMemberWebViewActivityModule module) {  
    return new RegisterMemberWebViewActivityModule_ProvideMainActivityFactory(module);
  }

  /**
   * Proxies {@link RegisterMemberWebViewActivityModule#provideMainActivity()}.
   */
  public static NoAutoLoginWebViewActivityContract.View provideMainActivity(RegisterMemberWebViewActivityModule instance) {  
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
