/*
 * Supplies the StoreItemDetailContract.View by asking the held module for it on every get().
 * create is a static alternative to the constructor, and a non-null check guards the module's
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract;

public final class StoreItemDetailModule_ProvideMainActivityFactory
    implements Factory<StoreItemDetailContract.View> {
  private final StoreItemDetailModule module;

  public StoreItemDetailModule_ProvideMainActivityFactory(StoreItemDetailModule module) {
    this.module = module;
  }

  @Override
  public StoreItemDetailContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreItemDetailModule_ProvideMainActivityFactory create(StoreItemDetailModule module) {
    return new StoreItemDetailModule_ProvideMainActivityFactory(module);
  }

  public static StoreItemDetailContract.View provideMainActivity(StoreItemDetailModule instance) {
    // Nothing is cached here, so each call reaches the module again. A null view becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
