package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewContract;

public final class SmileGiftWebViewModule_ProvideMainActivityFactory implements Factory<SmileGiftWebViewContract.View> {
  private final SmileGiftWebViewModule module;

  public SmileGiftWebViewModule_ProvideMainActivityFactory(SmileGiftWebViewModule module) {
    this.module = module;
  }

  @Override
  public SmileGiftWebViewContract.View get() {
    return provideMainActivity(module);
  }

  public static SmileGiftWebViewModule_ProvideMainActivityFactory create(
      SmileGiftWebViewModule module) {
    return new SmileGiftWebViewModule_ProvideMainActivityFactory(module);
  }

  public static SmileGiftWebViewContract.View provideMainActivity(SmileGiftWebViewModule instance) {
    // A fresh module call is made every time and this class keeps no earlier result, so whether
    // callers share one view depends on the module alone.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
