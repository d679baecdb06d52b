/*
 * Supplies the AlbumContract.View by asking the stored AlbumModule through provideMainActivity
 * each time get runs, and fails with a NullPointerException if the module returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.album.AlbumContract;

public final class AlbumModule_ProvideMainActivityFactory implements Factory<AlbumContract.View> {
  private final AlbumModule module;

  public AlbumModule_ProvideMainActivityFactory(AlbumModule module) {
    this.module = module;
  }

  @Override
  public AlbumContract.View get() {
    // No value is cached here, so each call reaches the module again.
    return provideMainActivity(module);
  }

  public static AlbumModule_ProvideMainActivityFactory create(AlbumModule module) {
    return new AlbumModule_ProvideMainActivityFactory(module);
  }

  public static AlbumContract.View provideMainActivity(AlbumModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
