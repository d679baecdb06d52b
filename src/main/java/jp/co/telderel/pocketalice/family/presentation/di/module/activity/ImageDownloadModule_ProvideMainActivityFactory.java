/*
 * Supplies ImageDownloadContract.View to Dagger: each get() calls the static provideMainActivity,
 * which asks the held ImageDownloadModule for the view and refuses a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;

public final class ImageDownloadModule_ProvideMainActivityFactory implements Factory<ImageDownloadContract.View> {
  private final ImageDownloadModule module;

  public ImageDownloadModule_ProvideMainActivityFactory(ImageDownloadModule module) {
    this.module = module;
  }

  @Override
  public ImageDownloadContract.View get() {
    return provideMainActivity(module);
  }

  public static ImageDownloadModule_ProvideMainActivityFactory create(ImageDownloadModule module) {
    return new ImageDownloadModule_ProvideMainActivityFactory(module);
  }

  public static ImageDownloadContract.View provideMainActivity(ImageDownloadModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching code that injects the view.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
