/*
 * Supplies the WallpaperRepository that RepositoryModule builds, behind the Factory interface. get
 * passes the stored module to the static provideWallpaperRepository, which calls the module and
 * rejects a null result. Nothing is cached here, so every get call asks the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository;

public final class RepositoryModule_ProvideWallpaperRepositoryFactory implements Factory<WallpaperRepository> {
  /**
   * Held without a null check, so a null module fails only when get runs.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvideWallpaperRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public WallpaperRepository get() {
    return provideWallpaperRepository(module);
  }

  public static RepositoryModule_ProvideWallpaperRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideWallpaperRepositoryFactory(module);
  }

  public static WallpaperRepository provideWallpaperRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideWallpaperRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
