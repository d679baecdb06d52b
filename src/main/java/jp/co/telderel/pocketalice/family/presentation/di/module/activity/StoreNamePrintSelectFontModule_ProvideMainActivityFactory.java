/*
 * Supplies the StoreNamePrintSelectFontContract.View that a StoreNamePrintSelectFontModule
 * returns, through Dagger's Factory interface. Both get and the static provideMainActivity call
 * the module on each request. Preconditions.checkNotNull turns a null answer into a
 * NullPointerException carrying the message shown.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontContract;

public final class StoreNamePrintSelectFontModule_ProvideMainActivityFactory implements Factory<StoreNamePrintSelectFontContract.View> {
  /**
   * Nothing else is kept, so each get reaches this module again.
   */
  private final StoreNamePrintSelectFontModule module;

  public StoreNamePrintSelectFontModule_ProvideMainActivityFactory(
      StoreNamePrintSelectFontModule module) {
    this.module = module;
  }

  @Override
  public StoreNamePrintSelectFontContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreNamePrintSelectFontModule_ProvideMainActivityFactory create(
      StoreNamePrintSelectFontModule module) {
    return new StoreNamePrintSelectFontModule_ProvideMainActivityFactory(module);
  }

  public static StoreNamePrintSelectFontContract.View provideMainActivity(
      StoreNamePrintSelectFontModule module) {
    return Preconditions.checkNotNull(module.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
