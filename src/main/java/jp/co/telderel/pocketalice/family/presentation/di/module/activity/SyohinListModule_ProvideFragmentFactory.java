/*
 * Supplies the SyohinListContract view by calling provideFragment on the held SyohinListModule
 * each time get() runs, and throws NullPointerException if that call returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract;

public final class SyohinListModule_ProvideFragmentFactory implements Factory<SyohinListContract.View> {
  private final SyohinListModule module;

  public SyohinListModule_ProvideFragmentFactory(SyohinListModule module) {
    this.module = module;
  }

  @Override
  public SyohinListContract.View get() {
    return provideFragment(module);
  }

  /**
   * The constructor and create are equivalent; create only wraps construction in a static method.
   */
  public static SyohinListModule_ProvideFragmentFactory create(SyohinListModule module) {
    return new SyohinListModule_ProvideFragmentFactory(module);
  }

  public static SyohinListContract.View provideFragment(SyohinListModule instance) {
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
