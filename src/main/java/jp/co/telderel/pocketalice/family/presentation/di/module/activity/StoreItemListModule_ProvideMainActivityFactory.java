/*
 * Supplies the StoreItemListContract.View by calling the held module's provideMainActivity on
 * every get(). create offers a static alternative to the constructor, and a non-null check guards
 * the result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListContract;

public final class StoreItemListModule_ProvideMainActivityFactory
    implements Factory<StoreItemListContract.View> {
  private final StoreItemListModule module;

  public StoreItemListModule_ProvideMainActivityFactory(StoreItemListModule module) {
    this.module = module;
  }

  @Override
  public StoreItemListContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreItemListModule_ProvideMainActivityFactory create(StoreItemListModule module) {
    return new StoreItemListModule_ProvideMainActivityFactory(module);
  }

  public static StoreItemListContract.View provideMainActivity(StoreItemListModule instance) {
    // The view is not cached, so each call asks the module again. A null return throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
