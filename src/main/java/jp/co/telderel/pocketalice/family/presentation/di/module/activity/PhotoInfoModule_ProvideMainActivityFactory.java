/*
 * Supplies the photo-info view held by PhotoInfoModule. get() and the static provideMainActivity
 * both call the module's provideMainActivity and throw a NullPointerException with a fixed message
 * when it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract;

public final class PhotoInfoModule_ProvideMainActivityFactory implements Factory<PhotoInfoContract.View> {
  private final PhotoInfoModule module;

  /**
   * Stores the module only. The view is fetched anew on each get().
   */
  public PhotoInfoModule_ProvideMainActivityFactory(PhotoInfoModule module) {  
    this.module = module;
  }

  @Override
  public PhotoInfoContract.View get() {
    return provideMainActivity(module);  }

  public static PhotoInfoModule_ProvideMainActivityFactory create(PhotoInfoModule module) {  
    return new PhotoInfoModule_ProvideMainActivityFactory(module);
  }

  public static PhotoInfoContract.View provideMainActivity(PhotoInfoModule instance) {  
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
