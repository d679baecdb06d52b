/*
 * Supplies the StoreNamePlateContract.View by calling the held module's provideMainActivity on
 * every get(). create is a static alternative to the constructor, and the result is checked to be
 * non-null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateContract;

public final class StoreNamePlateModule_ProvideMainActivityFactory
    implements Factory<StoreNamePlateContract.View> {
  private final StoreNamePlateModule module;

  public StoreNamePlateModule_ProvideMainActivityFactory(StoreNamePlateModule module) {
    this.module = module;
  }

  @Override
  public StoreNamePlateContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreNamePlateModule_ProvideMainActivityFactory create(StoreNamePlateModule module) {
    return new StoreNamePlateModule_ProvideMainActivityFactory(module);
  }

  public static StoreNamePlateContract.View provideMainActivity(StoreNamePlateModule instance) {
    // Each call reaches the module again, since nothing is cached. A null view becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
