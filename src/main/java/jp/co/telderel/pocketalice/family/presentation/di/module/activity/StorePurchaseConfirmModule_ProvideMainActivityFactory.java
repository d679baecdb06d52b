/*
 * Returns the StorePurchaseConfirmContract.View that StorePurchaseConfirmModule provides; the
 * factory holds only the module, no providers, and each get() calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract;

public final class StorePurchaseConfirmModule_ProvideMainActivityFactory implements Factory<StorePurchaseConfirmContract.View> {
  private final StorePurchaseConfirmModule module;

  public StorePurchaseConfirmModule_ProvideMainActivityFactory(StorePurchaseConfirmModule module) {
    this.module = module;
  }

  @Override
  public StorePurchaseConfirmContract.View get() {
    return provideMainActivity(module);
  }

  public static StorePurchaseConfirmModule_ProvideMainActivityFactory create(StorePurchaseConfirmModule module) {
    return new StorePurchaseConfirmModule_ProvideMainActivityFactory(module);
  }

  public static StorePurchaseConfirmContract.View provideMainActivity(StorePurchaseConfirmModule instance) {
    // A null from the module's provideMainActivity becomes a NullPointerException carrying this
    // message instead of being returned.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
