/*
 * Exposes the view that DigitalNengaImageDownloadModule provides as a Dagger factory. get
 * delegates to the static provideMainActivity, which asks the module and rejects a null result.
 */
package jp.co.telderel.pocketalice.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;

public final class DigitalNengaImageDownloadModule_ProvideMainActivityFactory implements Factory<DigitalNengaImageDownloadContract.View> {
  private final DigitalNengaImageDownloadModule module;

  public DigitalNengaImageDownloadModule_ProvideMainActivityFactory(DigitalNengaImageDownloadModule module) {
    this.module = module;
  }

  @Override
  public DigitalNengaImageDownloadContract.View get() {
    return provideMainActivity(module);
  }

  public static DigitalNengaImageDownloadModule_ProvideMainActivityFactory create(DigitalNengaImageDownloadModule module) {
    return new DigitalNengaImageDownloadModule_ProvideMainActivityFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException with the given message if the module returns null, so
   * a missing view fails at injection time rather than later.
   */
  public static DigitalNengaImageDownloadContract.View provideMainActivity(DigitalNengaImageDownloadModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
