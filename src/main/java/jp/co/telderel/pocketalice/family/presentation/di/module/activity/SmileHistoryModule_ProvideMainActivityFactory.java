package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryContract;

public final class SmileHistoryModule_ProvideMainActivityFactory implements Factory<SmileHistoryContract.View> {
  private final SmileHistoryModule module;

  public SmileHistoryModule_ProvideMainActivityFactory(SmileHistoryModule module) {
    this.module = module;
  }

  @Override
  public SmileHistoryContract.View get() {
    return provideMainActivity(module);
  }

  public static SmileHistoryModule_ProvideMainActivityFactory create(SmileHistoryModule module) {
    return new SmileHistoryModule_ProvideMainActivityFactory(module);
  }

  public static SmileHistoryContract.View provideMainActivity(SmileHistoryModule instance) {
    // No instance is kept here, so every get() repeats the module call and any sharing of the view
    // is up to the module.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
