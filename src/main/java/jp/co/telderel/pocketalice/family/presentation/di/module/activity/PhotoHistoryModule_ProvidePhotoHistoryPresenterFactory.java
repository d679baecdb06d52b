/*
 * Builds the photo-history presenter from a view and four use cases. The component stores the
 * module and five providers through create or the constructor. Each get() resolves the providers
 * in the order view, photoHistory, login, hareImage, basePresenter and forwards the results to the
 * static providePhotoHistoryPresenter, which calls the module's method and rejects a null result
 * with a NullPointerException. No state is kept between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryContract;

public final class PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory implements Factory<PhotoHistoryContract.Presenter> {
  private final PhotoHistoryModule module;

  /**
   * First argument resolved on every get(), because Java evaluates the call's arguments left to
   * right.
   */
  private final Provider<PhotoHistoryContract.View> photoHistoryViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores references. No provider or module method runs while the factory is being built.
   */
  public PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory(
      PhotoHistoryModule module,
      Provider<PhotoHistoryContract.View> photoHistoryViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.photoHistoryViewProvider = photoHistoryViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PhotoHistoryContract.Presenter get() {
    // Calls each provider once per invocation and then delegates. A provider that throws prevents
    // the later providers and the module from running.
    return providePhotoHistoryPresenter(module, photoHistoryViewProvider.get(), photoHistoryUseCaseProvider.get(), loginUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());  }

  public static PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory create(
      PhotoHistoryModule module,
      Provider<PhotoHistoryContract.View> photoHistoryViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    // Static equivalent of the constructor, taking the same arguments in the same order.
    return new PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory(module, photoHistoryViewProvider, photoHistoryUseCaseProvider, loginUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Usable directly with already-resolved dependencies. The argument order matches the module
   * method's parameters.
   */
  public static PhotoHistoryContract.Presenter providePhotoHistoryPresenter(
      PhotoHistoryModule instance,
      PhotoHistoryContract.View photoHistoryView,
      PhotoHistoryUseCase photoHistoryUseCase,
      LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {  
    // A null return from the module becomes a NullPointerException with this message, so get()
    // never hands out a null presenter.
    return Preconditions.checkNotNull(instance.providePhotoHistoryPresenter(photoHistoryView, photoHistoryUseCase, loginUseCase, hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
