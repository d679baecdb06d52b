/*
 * Supplies the StorePhotoMultiSelectContract.View that a StorePhotoMultiSelectModule returns,
 * through Dagger's Factory interface. Both get and the static provideMainActivity ask the module
 * on every call. A null answer makes Preconditions.checkNotNull throw a NullPointerException
 * carrying the message shown.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract;

public final class StorePhotoMultiSelectModule_ProvideMainActivityFactory implements Factory<StorePhotoMultiSelectContract.View> {
  /**
   * No result is kept here, so each get reaches the module again.
   */
  private final StorePhotoMultiSelectModule module;

  public StorePhotoMultiSelectModule_ProvideMainActivityFactory(
      StorePhotoMultiSelectModule module) {
    this.module = module;
  }

  @Override
  public StorePhotoMultiSelectContract.View get() {
    return provideMainActivity(module);
  }

  public static StorePhotoMultiSelectModule_ProvideMainActivityFactory create(
      StorePhotoMultiSelectModule module) {
    return new StorePhotoMultiSelectModule_ProvideMainActivityFactory(module);
  }

  public static StorePhotoMultiSelectContract.View provideMainActivity(
      StorePhotoMultiSelectModule module) {
    return Preconditions.checkNotNull(module.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
