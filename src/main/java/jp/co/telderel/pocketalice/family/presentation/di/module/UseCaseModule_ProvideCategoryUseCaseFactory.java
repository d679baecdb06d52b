/*
 * Supplies a CategoryUseCase built by UseCaseModule from the Android Application, an
 * ImageMergeUseCase, a StoreUseCase, a HareImageUseCase and a HareImageRepository. Each input sits
 * behind a Provider stored at construction. get resolves all five and passes them, with the
 * module, to the static provideCategoryUseCase, which calls the module and guards against null.
 * The Application is taken from a provider like the other inputs rather than held directly.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideCategoryUseCaseFactory implements Factory<CategoryUseCase> {
  private final UseCaseModule module;

  /**
   * Injected like any other dependency; this factory only passes the Application on and never uses
   * it itself.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  public UseCaseModule_ProvideCategoryUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
  }

  @Override
  public CategoryUseCase get() {
    // Five provider lookups happen on every call in field order, so any provider that builds new
    // objects will do so each time get is invoked.
    return provideCategoryUseCase(module, applicationProvider.get(), imageMergeUseCaseProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), hareImageRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideCategoryUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    return new UseCaseModule_ProvideCategoryUseCaseFactory(module, applicationProvider, imageMergeUseCaseProvider, storeUseCaseProvider, hareImageUseCaseProvider, hareImageRepositoryProvider);
  }

  public static CategoryUseCase provideCategoryUseCase(UseCaseModule instance,
      Application app, ImageMergeUseCase imuc, StoreUseCase suc, HareImageUseCase hiuc, HareImageRepository hareImageRepo) {
    // The module receives the values in the same order as the parameters; a null return raises
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideCategoryUseCase(app, imuc, suc, hiuc, hareImageRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
