/*
 * Supplies the DuplicateSelectionWallpaperContract.View by calling provideMainActivity on the
 * stored DuplicateSelectionWallpaperFragmentModule on each get, with nothing cached between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperContract;

public final class DuplicateSelectionWallpaperFragmentModule_ProvideMainActivityFactory
    implements Factory<DuplicateSelectionWallpaperContract.View> {
  private final DuplicateSelectionWallpaperFragmentModule module;

  public DuplicateSelectionWallpaperFragmentModule_ProvideMainActivityFactory(
      DuplicateSelectionWallpaperFragmentModule module) {
    this.module = module;
  }

  @Override
  public DuplicateSelectionWallpaperContract.View get() {
    return provideMainActivity(module);
  }

  public static DuplicateSelectionWallpaperFragmentModule_ProvideMainActivityFactory create(
      DuplicateSelectionWallpaperFragmentModule module) {
    // Only stores the module; the module is not asked for anything until get runs.
    return new DuplicateSelectionWallpaperFragmentModule_ProvideMainActivityFactory(module);
  }

  public static DuplicateSelectionWallpaperContract.View provideMainActivity(
      DuplicateSelectionWallpaperFragmentModule instance) {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // callers of get never see null.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
