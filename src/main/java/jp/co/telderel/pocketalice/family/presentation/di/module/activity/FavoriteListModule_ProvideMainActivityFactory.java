/*
 * Supplies the FavoriteListContract.View by calling provideMainActivity on the stored
 * FavoriteListModule each time get() runs. A null result raises an exception.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListContract;

public final class FavoriteListModule_ProvideMainActivityFactory
  implements Factory<FavoriteListContract.View> {
  private final FavoriteListModule module;

  public FavoriteListModule_ProvideMainActivityFactory(FavoriteListModule module) {
    this.module = module;
  }

  @Override 
  public FavoriteListContract.View get() {
    return provideMainActivity(module);
  }

  public static FavoriteListModule_ProvideMainActivityFactory create(
      FavoriteListModule module) {
    return new FavoriteListModule_ProvideMainActivityFactory(module);
  }

  /**
   * Despite the name, this returns the favorite-list view. checkNotNull throws a
   * NullPointerException with the quoted message if the module returns null.
   */
  public static FavoriteListContract.View provideMainActivity(FavoriteListModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
