/*
 * Supplies the StoreInputPatternContract.View held by a StoreInputPatternModule. get() delegates
 * to the static provideMainActivity, which asks the module and refuses a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternContract;

public final class StoreInputPatternModule_ProvideMainActivityFactory implements Factory<StoreInputPatternContract.View> {
  private final StoreInputPatternModule module;

  public StoreInputPatternModule_ProvideMainActivityFactory(StoreInputPatternModule module) {
    this.module = module;
  }

  @Override
  public StoreInputPatternContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreInputPatternModule_ProvideMainActivityFactory create(StoreInputPatternModule module) {
    return new StoreInputPatternModule_ProvideMainActivityFactory(module);
  }

  public static StoreInputPatternContract.View provideMainActivity(StoreInputPatternModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module's
    // provideMainActivity returns null; otherwise the view is returned as is.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
