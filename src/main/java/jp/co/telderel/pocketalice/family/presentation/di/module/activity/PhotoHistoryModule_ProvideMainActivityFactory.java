/*
 * Supplies the photo-history view held by PhotoHistoryModule. get() and the static
 * provideMainActivity both call the module's provideMainActivity and throw a NullPointerException
 * with a fixed message if it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryContract;

public final class PhotoHistoryModule_ProvideMainActivityFactory implements Factory<PhotoHistoryContract.View> {
  private final PhotoHistoryModule module;

  /**
   * Keeps only the module. Nothing is fetched from it until get() is called.
   */
  public PhotoHistoryModule_ProvideMainActivityFactory(PhotoHistoryModule module) {  
    this.module = module;
  }

  @Override
  public PhotoHistoryContract.View get() {
    return provideMainActivity(module);  }

  public static PhotoHistoryModule_ProvideMainActivityFactory create(PhotoHistoryModule module) {  
    return new PhotoHistoryModule_ProvideMainActivityFactory(module);
  }

  public static PhotoHistoryContract.View provideMainActivity(PhotoHistoryModule instance) {  
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
