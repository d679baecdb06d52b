/*
 * Supplies the GetPhotoContract.View by calling the stored GetPhotoModule on each get() call and
 * rejecting null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoContract;

public final class GetPhotoModule_ProvideMainActivityFactory
  implements Factory<GetPhotoContract.View> {
  private final GetPhotoModule module;

  public GetPhotoModule_ProvideMainActivityFactory(GetPhotoModule module) {
    this.module = module;
  }

  @Override 
  public GetPhotoContract.View get() {
    return provideMainActivity(module);
  }

  public static GetPhotoModule_ProvideMainActivityFactory create(GetPhotoModule module) {
    return new GetPhotoModule_ProvideMainActivityFactory(module);
  }

  /**
   * Returns the photo-history view despite the main-activity name. checkNotNull throws a
   * NullPointerException with the quoted message when the module gives null.
   */
  public static GetPhotoContract.View provideMainActivity(GetPhotoModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
