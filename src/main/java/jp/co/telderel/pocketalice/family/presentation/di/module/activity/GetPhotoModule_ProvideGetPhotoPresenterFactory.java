/*
 * Supplies the photo-history presenter behind GetPhotoContract. get() fetches the view, the
 * photo-history, store, Hare image and base presenter use cases from five providers. It then calls
 * the static provideGetPhotoPresenter, which forwards them with the stored GetPhotoModule and
 * refuses a null result. Each get() call repeats the full resolution, because the class stores
 * only the module and providers, never a built presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoContract;

public final class GetPhotoModule_ProvideGetPhotoPresenterFactory
  implements Factory<GetPhotoContract.Presenter> {
  private final GetPhotoModule module;

  private final Provider<GetPhotoContract.View> getPhotoViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * The constructor stores the module and the five providers as given. Dependencies are resolved
   * lazily, at each get() call.
   */
  public GetPhotoModule_ProvideGetPhotoPresenterFactory(
      GetPhotoModule module,
      Provider<GetPhotoContract.View> getPhotoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.getPhotoViewProvider = getPhotoViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override 
  public GetPhotoContract.Presenter get() {
    // Java evaluates these provider calls left to right, so the view is resolved first and the
    // base presenter use case last. An exception from any one of them means the module is not
    // called.
    return provideGetPhotoPresenter(module, getPhotoViewProvider.get(), photoHistoryUseCaseProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static GetPhotoModule_ProvideGetPhotoPresenterFactory create(
      GetPhotoModule module,
      Provider<GetPhotoContract.View> getPhotoViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    // Same as the constructor; the providers are positional and must follow the parameter order.
    return new GetPhotoModule_ProvideGetPhotoPresenterFactory(module, getPhotoViewProvider, photoHistoryUseCaseProvider, storeUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Lets callers that already hold the five values bypass the providers. Because of checkNotNull,
   * a null from the module becomes a NullPointerException with the quoted message, never a null
   * presenter.
   */
  public static GetPhotoContract.Presenter provideGetPhotoPresenter(GetPhotoModule instance, GetPhotoContract.View view, PhotoHistoryUseCase phuc, StoreUseCase suc, HareImageUseCase hiuc, BasePresenterUseCase bpuc) {
    return Preconditions.checkNotNull(instance.provideGetPhotoPresenter(view,phuc,suc,hiuc,bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
