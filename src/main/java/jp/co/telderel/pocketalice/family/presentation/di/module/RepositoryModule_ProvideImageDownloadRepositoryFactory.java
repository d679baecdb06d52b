/*
 * Supplies an ImageDownloadRepository that the module builds from the Application alone. The
 * Application is read from its provider on each get(), and a null result from the module is turned
 * into a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository;

public final class RepositoryModule_ProvideImageDownloadRepositoryFactory implements Factory<ImageDownloadRepository> {
  private final RepositoryModule module;

  /**
   * Deferred source of the Application; it is looked up on each get(), not at construction.
   */
  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideImageDownloadRepositoryFactory(
      RepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageDownloadRepository get() {
    return provideImageDownloadRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideImageDownloadRepositoryFactory create(
      RepositoryModule module, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideImageDownloadRepositoryFactory(module, applicationProvider);
  }

  public static ImageDownloadRepository provideImageDownloadRepository(
      RepositoryModule instance, Application application) {
    // Static path that lets a caller already holding an Application skip the provider; it still
    // rejects a null module result with this message.
    return Preconditions.checkNotNull(instance.provideImageDownloadRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
