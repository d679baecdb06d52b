/*
 * Supplies the StoreAlbumSelectContract.View that a StoreAlbumSelectModule holds. get() forwards
 * to the static provideMainActivity, which asks the module for the view and turns a null answer
 * into an error.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectContract;

public final class StoreAlbumSelectModule_ProvideMainActivityFactory implements Factory<StoreAlbumSelectContract.View> {
  private final StoreAlbumSelectModule module;

  public StoreAlbumSelectModule_ProvideMainActivityFactory(StoreAlbumSelectModule module) {
    this.module = module;
  }

  @Override
  public StoreAlbumSelectContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreAlbumSelectModule_ProvideMainActivityFactory create(StoreAlbumSelectModule module) {
    return new StoreAlbumSelectModule_ProvideMainActivityFactory(module);
  }

  public static StoreAlbumSelectContract.View provideMainActivity(StoreAlbumSelectModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message, so callers never receive a null view.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
