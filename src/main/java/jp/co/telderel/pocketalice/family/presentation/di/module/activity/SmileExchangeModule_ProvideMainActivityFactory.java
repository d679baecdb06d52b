package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeContract;

public final class SmileExchangeModule_ProvideMainActivityFactory implements Factory<SmileExchangeContract.View> {
  private final SmileExchangeModule module;

  public SmileExchangeModule_ProvideMainActivityFactory(SmileExchangeModule module) {
    this.module = module;
  }

  @Override
  public SmileExchangeContract.View get() {
    return provideMainActivity(module);
  }

  public static SmileExchangeModule_ProvideMainActivityFactory create(SmileExchangeModule module) {
    return new SmileExchangeModule_ProvideMainActivityFactory(module);
  }

  public static SmileExchangeContract.View provideMainActivity(SmileExchangeModule instance) {
    // Because nothing is held besides the module, whether the same or a new view is returned
    // depends only on how the module implements this method.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
