/*
 * Adapts the module's provideHareImageDownloadDialogFragment method to the Factory interface.
 * get() calls that method on the held module each time, and the static helper wraps the result in
 * Preconditions.checkNotNull. A null from the module therefore throws a NullPointerException
 * carrying the given message instead of being returned. Nothing is cached here.
 */
package jp.co.telderel.pocketalice.family.presentation.stab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class StabModule_ProvideHareImageDownloadDialogFragmentFactory implements Factory<HareImageDownloadDialogFragment> {
  private final StabModule module;

  public StabModule_ProvideHareImageDownloadDialogFragmentFactory(StabModule module) {
    this.module = module;
  }

  @Override
  public HareImageDownloadDialogFragment get() {
    return provideHareImageDownloadDialogFragment(module);
  }

  public static StabModule_ProvideHareImageDownloadDialogFragmentFactory create(StabModule module) {
    return new StabModule_ProvideHareImageDownloadDialogFragmentFactory(module);
  }

  public static HareImageDownloadDialogFragment provideHareImageDownloadDialogFragment(
      StabModule instance) {
    return Preconditions.checkNotNull(instance.provideHareImageDownloadDialogFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
