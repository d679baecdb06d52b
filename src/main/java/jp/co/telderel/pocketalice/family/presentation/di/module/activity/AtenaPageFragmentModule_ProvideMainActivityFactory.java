/*
 * Supplies the AtenaPageContract.View by calling provideMainActivity on the stored
 * AtenaPageFragmentModule on every get, caching nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageContract;

public final class AtenaPageFragmentModule_ProvideMainActivityFactory
    implements Factory<AtenaPageContract.View> {
  private final AtenaPageFragmentModule module;

  public AtenaPageFragmentModule_ProvideMainActivityFactory(AtenaPageFragmentModule module) {
    this.module = module;
  }

  @Override
  public AtenaPageContract.View get() {
    return provideMainActivity(module);
  }

  public static AtenaPageFragmentModule_ProvideMainActivityFactory create(AtenaPageFragmentModule module) {
    return new AtenaPageFragmentModule_ProvideMainActivityFactory(module);
  }

  /**
   * Can be called without a factory instance; get delegates here with the stored module.
   */
  public static AtenaPageContract.View provideMainActivity(AtenaPageFragmentModule instance) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
