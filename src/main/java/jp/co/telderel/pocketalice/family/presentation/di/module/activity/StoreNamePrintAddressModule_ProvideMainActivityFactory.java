/*
 * Supplies the StoreNamePrintAddressContract.View that a StoreNamePrintAddressModule returns,
 * through Dagger's Factory interface. Both get and the static provideMainActivity ask the module
 * for the view. If the module answers null, Preconditions.checkNotNull throws a
 * NullPointerException, so no null view is ever handed on.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressContract;

public final class StoreNamePrintAddressModule_ProvideMainActivityFactory implements Factory<StoreNamePrintAddressContract.View> {
  /**
   * The module is asked again on every get, because no view is cached here.
   */
  private final StoreNamePrintAddressModule module;

  public StoreNamePrintAddressModule_ProvideMainActivityFactory(
      StoreNamePrintAddressModule module) {
    this.module = module;
  }

  @Override
  public StoreNamePrintAddressContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreNamePrintAddressModule_ProvideMainActivityFactory create(
      StoreNamePrintAddressModule module) {
    return new StoreNamePrintAddressModule_ProvideMainActivityFactory(module);
  }

  public static StoreNamePrintAddressContract.View provideMainActivity(
      StoreNamePrintAddressModule module) {
    return Preconditions.checkNotNull(module.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
