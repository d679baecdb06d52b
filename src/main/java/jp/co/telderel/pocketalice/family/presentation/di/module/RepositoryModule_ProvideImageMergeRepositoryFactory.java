/*
 * Supplies an ImageMergeRepository by reading the Application from its provider and passing it to
 * the module's provideImageMergeRepository, rejecting a null result with a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository;

public final class RepositoryModule_ProvideImageMergeRepositoryFactory implements Factory<ImageMergeRepository> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideImageMergeRepositoryFactory(
      RepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageMergeRepository get() {
    // There is no caching: each call reads the provider and calls the module again.
    return provideImageMergeRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideImageMergeRepositoryFactory create(
      RepositoryModule module, Provider<Application> applicationProvider) {
    // Plain constructor call; the arguments are stored unchecked, so a null module only fails when
    // get() runs.
    return new RepositoryModule_ProvideImageMergeRepositoryFactory(module, applicationProvider);
  }

  public static ImageMergeRepository provideImageMergeRepository(
      RepositoryModule instance, Application application) {
    // Returns the module's object unchanged when it is not null.
    return Preconditions.checkNotNull(instance.provideImageMergeRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
