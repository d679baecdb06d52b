/*
 * Supplies the HareImageContract.View by calling provideMainActivity on the stored
 * HareImageFragmentModule for each get() call, with null rejected.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;

public final class HareImageFragmentModule_ProvideMainActivityFactory
  implements Factory<HareImageContract.View> {
  private final HareImageFragmentModule module;

  public HareImageFragmentModule_ProvideMainActivityFactory(HareImageFragmentModule module) {
    this.module = module;
  }

  @Override 
  public HareImageContract.View get() {
    return provideMainActivity(module);
  }

  public static HareImageFragmentModule_ProvideMainActivityFactory create(
      HareImageFragmentModule module) {
    return new HareImageFragmentModule_ProvideMainActivityFactory(module);
  }

  /**
   * Despite the name, this yields the Hare image view. A null from the module makes checkNotNull
   * throw a NullPointerException carrying the quoted message.
   */
  public static HareImageContract.View provideMainActivity(HareImageFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
