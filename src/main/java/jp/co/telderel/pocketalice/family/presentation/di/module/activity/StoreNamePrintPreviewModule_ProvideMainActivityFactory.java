/*
 * Supplies the StoreNamePrintPreviewContract.View that a StoreNamePrintPreviewModule returns,
 * through Dagger's Factory interface. Both get and the static provideMainActivity ask the module
 * each time. A null answer is turned into a NullPointerException by Preconditions.checkNotNull
 * instead of being passed on.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewContract;

public final class StoreNamePrintPreviewModule_ProvideMainActivityFactory implements Factory<StoreNamePrintPreviewContract.View> {
  /**
   * No view is cached here, so the module is asked again on every get.
   */
  private final StoreNamePrintPreviewModule module;

  public StoreNamePrintPreviewModule_ProvideMainActivityFactory(
      StoreNamePrintPreviewModule module) {
    this.module = module;
  }

  @Override
  public StoreNamePrintPreviewContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreNamePrintPreviewModule_ProvideMainActivityFactory create(
      StoreNamePrintPreviewModule module) {
    return new StoreNamePrintPreviewModule_ProvideMainActivityFactory(module);
  }

  public static StoreNamePrintPreviewContract.View provideMainActivity(
      StoreNamePrintPreviewModule module) {
    return Preconditions.checkNotNull(module.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
