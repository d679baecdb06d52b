package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuContract;

public final class SmileExchangeMenuModule_ProvideMainActivityFactory implements Factory<SmileExchangeMenuContract.View> {
  private final SmileExchangeMenuModule module;

  public SmileExchangeMenuModule_ProvideMainActivityFactory(SmileExchangeMenuModule module) {
    this.module = module;
  }

  @Override
  public SmileExchangeMenuContract.View get() {
    return provideMainActivity(module);
  }

  public static SmileExchangeMenuModule_ProvideMainActivityFactory create(
      SmileExchangeMenuModule module) {
    return new SmileExchangeMenuModule_ProvideMainActivityFactory(module);
  }

  public static SmileExchangeMenuContract.View provideMainActivity(
      SmileExchangeMenuModule instance) {
    // No caching happens here, so repeated get() calls repeat the module call; any single-instance
    // behaviour comes from the module.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
