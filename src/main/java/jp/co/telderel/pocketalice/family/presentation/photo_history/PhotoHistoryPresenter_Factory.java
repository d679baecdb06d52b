/*
 * Produces PhotoHistoryPresenter objects for Dagger from five providers: the view and the
 * photo-history, login, HareImageUseCase and base presenter use cases. The constructor and create
 * just keep the providers. Each get() call resolves them in constructor order and builds a fresh
 * presenter. newInstance reaches the same constructor with objects the caller already has, so
 * tests or manual wiring can skip providers.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;

@SuppressWarnings("WeakerAccess")
public final class PhotoHistoryPresenter_Factory implements Factory<PhotoHistoryPresenter> {
  private final Provider<PhotoHistoryContract.View> photoHistoryViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PhotoHistoryPresenter_Factory(
      Provider<PhotoHistoryContract.View> photoHistoryViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    // Only references are stored; no provider is invoked until get(), so building this factory
    // never triggers dependency creation.
    this.photoHistoryViewProvider = photoHistoryViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PhotoHistoryPresenter get() {
    // The five get() calls are evaluated left to right, matching the constructor's parameters. An
    // exception from any provider aborts construction, and no presenter is returned.
    return new PhotoHistoryPresenter(
        photoHistoryViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * A static wrapper around the constructor that returns a factory which has not yet resolved
   * anything.
   */
  public static PhotoHistoryPresenter_Factory create(
      Provider<PhotoHistoryContract.View> photoHistoryViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PhotoHistoryPresenter_Factory(
        photoHistoryViewProvider,
        photoHistoryUseCaseProvider,
        loginUseCaseProvider,
        hareImageUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link PhotoHistoryPresenter#PhotoHistoryPresenter(PhotoHistoryContract.View, PhotoHistoryUseCase, LoginUseCase, HareImageUseCase, BasePresenterUseCase)}. */
  public static PhotoHistoryPresenter newInstance(
      PhotoHistoryContract.View photoHistoryView,
      PhotoHistoryUseCase photoHistoryUseCase,
      LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // Skips the providers, so the caller must supply every dependency already built.
    return new PhotoHistoryPresenter(
        photoHistoryView,
        photoHistoryUseCase,
        loginUseCase,
        hareImageUseCase,
        basePresenterUseCase);
  }
}
