/*
 * Hands out the StorePurchaseConfirmImagePreviewContract.View held by
 * StorePurchaseConfirmImagePreviewModule and has no other dependencies to resolve; each get() asks
 * the module again and turns a null answer into a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;

public final class StorePurchaseConfirmImagePreviewModule_ProvideMainActivityFactory implements Factory<StorePurchaseConfirmImagePreviewContract.View> {
  private final StorePurchaseConfirmImagePreviewModule module;

  public StorePurchaseConfirmImagePreviewModule_ProvideMainActivityFactory(StorePurchaseConfirmImagePreviewModule module) {
    this.module = module;
  }

  @Override
  public StorePurchaseConfirmImagePreviewContract.View get() {
    return provideMainActivity(module);
  }

  public static StorePurchaseConfirmImagePreviewModule_ProvideMainActivityFactory create(StorePurchaseConfirmImagePreviewModule module) {
    return new StorePurchaseConfirmImagePreviewModule_ProvideMainActivityFactory(module);
  }

  public static StorePurchaseConfirmImagePreviewContract.View provideMainActivity(StorePurchaseConfirmImagePreviewModule instance) {
    // checkNotNull returns the module's value unchanged when it is present and otherwise throws
    // with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
