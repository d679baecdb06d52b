/*
 * Builds SmileSelectPhotoPresenter from the widest set of dependencies here: the select-photo
 * view, the image, download-order, photo-history and shop-privilege use cases, an in-memory cached
 * repository, and the base presenter use case. The constructor stores seven providers without
 * calling them. get() resolves all seven once per presenter in field order and passes them by
 * position to the presenter constructor. create() wraps providers into a new factory, while
 * newInstance() takes already resolved values in the same order.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;

public final class SmileSelectPhotoPresenter_Factory implements Factory<SmileSelectPhotoPresenter> {
  private final Provider<SmileSelectPhotoContract.View> selectPhotoViewProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  private final Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<ShopPrivilegeUseCase> privilegeUseCaseProvider;

  /**
   * The repository is the only dependency from the data package. Whether each presenter sees the
   * same cached instance depends on how its provider is scoped.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileSelectPhotoPresenter_Factory(Provider<SmileSelectPhotoContract.View> selectPhotoViewProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<ShopPrivilegeUseCase> privilegeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.selectPhotoViewProvider = selectPhotoViewProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.photoDownloadOrderUseCaseProvider = photoDownloadOrderUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileSelectPhotoPresenter get() {
    // The seven values are fetched in the order listed, and each provider is called exactly once
    // per get(). The order matters because the presenter constructor takes its arguments by
    // position. Since every parameter has a distinct type, a mismatch between a field and a
    // parameter fails to compile rather than silently swapping dependencies.
    return new SmileSelectPhotoPresenter(
        selectPhotoViewProvider.get(),
        hareUseCaseProvider.get(),
        photoDownloadOrderUseCaseProvider.get(),
        photoHistoryUseCaseProvider.get(),
        privilegeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static SmileSelectPhotoPresenter_Factory create(
      Provider<SmileSelectPhotoContract.View> selectPhotoViewProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<ShopPrivilegeUseCase> privilegeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileSelectPhotoPresenter_Factory(
        selectPhotoViewProvider,
        hareUseCaseProvider,
        photoDownloadOrderUseCaseProvider,
        photoHistoryUseCaseProvider,
        privilegeUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Takes ready values instead of providers, so nothing is resolved here, and a null argument
   * reaches the presenter constructor unchanged.
   */
  public static SmileSelectPhotoPresenter newInstance(SmileSelectPhotoContract.View view,
      HareImageUseCase hareUseCase, PhotoDownloadOrderUseCase photoDownloadOrderUseCase,
      PhotoHistoryUseCase photoHistoryUseCase, ShopPrivilegeUseCase privilegeUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository,
      BasePresenterUseCase basePresenterUseCase) {
    return new SmileSelectPhotoPresenter(view, hareUseCase, photoDownloadOrderUseCase,
        photoHistoryUseCase, privilegeUseCase, appMemoryCachedRepository, basePresenterUseCase);
  }
}
