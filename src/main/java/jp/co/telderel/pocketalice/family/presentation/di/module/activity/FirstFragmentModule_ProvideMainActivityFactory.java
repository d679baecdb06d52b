/*
 * Supplies the FirstFragmentContract.View by asking the stored FirstFragmentModule on every get()
 * call. A null result is rejected.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;

public final class FirstFragmentModule_ProvideMainActivityFactory
  implements Factory<FirstFragmentContract.View> {
  private final FirstFragmentModule module;

  public FirstFragmentModule_ProvideMainActivityFactory(FirstFragmentModule module) {
    this.module = module;
  }

  @Override 
  public FirstFragmentContract.View get() {
    return provideMainActivity(module);
  }

  public static FirstFragmentModule_ProvideMainActivityFactory create(FirstFragmentModule module) {
    return new FirstFragmentModule_ProvideMainActivityFactory(module);
  }

  /**
   * The method name says main activity, but the result is typed as the first-fragment view. If the
   * module yields null, checkNotNull throws a NullPointerException carrying the quoted message.
   */
  public static FirstFragmentContract.View provideMainActivity(FirstFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
