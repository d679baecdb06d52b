/*
 * Supplies the photo-info presenter to Dagger by delegating to PhotoInfoModule. The constructor
 * stores the module and four providers: the view, plus the photo-history, image and base presenter
 * use cases. Each call to get pulls one value from every provider and hands them, with the module,
 * to the static providePhotoInfoPresenter. That method calls the module's method and rejects a
 * null result. The static methods let callers build the presenter from ready values without
 * holding a factory instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract;

public final class PhotoInfoModule_ProvidePhotoInfoPresenterFactory implements Factory<PhotoInfoContract.Presenter> {
  private final PhotoInfoModule module;

  private final Provider<PhotoInfoContract.View> photoInfoViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PhotoInfoModule_ProvidePhotoInfoPresenterFactory(PhotoInfoModule module,
      Provider<PhotoInfoContract.View> photoInfoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.module = module;
    this.photoInfoViewProvider = photoInfoViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PhotoInfoContract.Presenter get() {  
    // The providers are resolved here on every get call, not at construction, so the view and use
    // cases are whatever the providers return at that moment. The argument order must match the
    // module method's parameter order.
    return providePhotoInfoPresenter(module, photoInfoViewProvider.get(), photoHistoryUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static PhotoInfoModule_ProvidePhotoInfoPresenterFactory create(PhotoInfoModule module, Provider<PhotoInfoContract.View> photoInfoViewProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new PhotoInfoModule_ProvidePhotoInfoPresenterFactory(module, photoInfoViewProvider, photoHistoryUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static PhotoInfoContract.Presenter providePhotoInfoPresenter(PhotoInfoModule instance, PhotoInfoContract.View view, PhotoHistoryUseCase phuc, HareImageUseCase huc, BasePresenterUseCase uc) {  
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so anything that uses this factory never receives null.
    return Preconditions.checkNotNull(
        instance.providePhotoInfoPresenter(view, phuc, huc, uc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
