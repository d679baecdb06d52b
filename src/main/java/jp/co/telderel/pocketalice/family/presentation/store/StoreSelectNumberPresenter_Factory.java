/*
 * Builds StoreSelectNumberPresenter instances from five providers: the view, StoreUseCase,
 * HareImageUseCase, PhotoHistoryUseCase and BasePresenterUseCase. The constructor and create only
 * store the providers. get() resolves each provider and constructs a new presenter on every call.
 * newInstance takes the five dependencies already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StoreSelectNumberPresenter_Factory implements Factory<StoreSelectNumberPresenter> {
  private final Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * No provider is called or null-checked here; each is first used in get().
   */
  public StoreSelectNumberPresenter_Factory(
      Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.storeSelectNumberViewProvider = storeSelectNumberViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * The argument order must match the presenter's constructor. Providers are queried left to
   * right, so an exception from one leaves the later ones uncalled and no presenter is built. Each
   * call returns a new instance.
   */
  @Override
  public StoreSelectNumberPresenter get() {
    return new StoreSelectNumberPresenter(
        storeSelectNumberViewProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        photoHistoryUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor, exposed as a static method.
   */
  public static StoreSelectNumberPresenter_Factory create(
      Provider<StoreSelectNumberContract.View> storeSelectNumberViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreSelectNumberPresenter_Factory(
        storeSelectNumberViewProvider,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        photoHistoryUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /** Proxies {@link StoreSelectNumberPresenter#StoreSelectNumberPresenter} */
  public static StoreSelectNumberPresenter newInstance(
      StoreSelectNumberContract.View storeSelectNumberView,
      StoreUseCase storeUseCase,
      HareImageUseCase hareImageUseCase,
      PhotoHistoryUseCase photoHistoryUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // Bypasses the providers and hands the given objects over unchanged, in the constructor's
    // order.
    return new StoreSelectNumberPresenter(
        storeSelectNumberView,
        storeUseCase,
        hareImageUseCase,
        photoHistoryUseCase,
        basePresenterUseCase);
  }
}
