/*
 * Supplies a HareImageDownloadDialogFragment by calling the stored HareImageModule each time get()
 * runs. The instance is not kept here, and a null result is rejected.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class HareImageModule_ProvideHareImageDownloadDialogFragmentFactory
  implements Factory<HareImageDownloadDialogFragment> {
  private final HareImageModule module;

  public HareImageModule_ProvideHareImageDownloadDialogFragmentFactory(HareImageModule module) {
    this.module = module;
  }

  @Override 
  public HareImageDownloadDialogFragment get() {
    return provideHareImageDownloadDialogFragment(module);
  }

  public static HareImageModule_ProvideHareImageDownloadDialogFragmentFactory create(
      HareImageModule module) {
    return new HareImageModule_ProvideHareImageDownloadDialogFragmentFactory(module);
  }

  /**
   * Whether repeated calls share one fragment depends solely on the module method. checkNotNull
   * throws a NullPointerException with the quoted message if that method returns null.
   */
  public static HareImageDownloadDialogFragment provideHareImageDownloadDialogFragment(HareImageModule instance) {
    return Preconditions.checkNotNull(instance.provideHareImageDownloadDialogFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
