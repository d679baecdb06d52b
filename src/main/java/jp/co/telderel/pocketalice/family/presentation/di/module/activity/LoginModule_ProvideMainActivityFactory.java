/*
 * Supplies LoginContract.View to Dagger: each get() calls the static provideMainActivity, which
 * asks the held LoginModule for the view and checks it.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.login.LoginContract;

public final class LoginModule_ProvideMainActivityFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideMainActivityFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideMainActivity(module);
  }

  public static LoginModule_ProvideMainActivityFactory create(LoginModule module) {
    return new LoginModule_ProvideMainActivityFactory(module);
  }

  public static LoginContract.View provideMainActivity(LoginModule instance) {
    // A null from the module stops here with a NullPointerException carrying the message, so
    // injected code never sees a null view.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
