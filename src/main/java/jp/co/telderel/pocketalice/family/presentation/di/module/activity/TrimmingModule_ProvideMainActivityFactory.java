/*
 * Supplies the trimming screen's TrimmingContract.View by calling provideMainActivity on the held
 * TrimmingModule whenever get() runs, and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingContract;

public final class TrimmingModule_ProvideMainActivityFactory implements Factory<TrimmingContract.View> {
  private final TrimmingModule module;

  public TrimmingModule_ProvideMainActivityFactory(TrimmingModule module) {
    this.module = module;
  }

  @Override
  public TrimmingContract.View get() {
    return provideMainActivity(module);
  }

  public static TrimmingModule_ProvideMainActivityFactory create(TrimmingModule module) {
    return new TrimmingModule_ProvideMainActivityFactory(module);
  }

  /**
   * Static, so a caller that already holds a module can get the view without building a factory.
   * checkNotNull throws NullPointerException when the module returns null.
   */
  public static TrimmingContract.View provideMainActivity(TrimmingModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
