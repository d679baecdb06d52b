/*
 * Supplies DataDownloadPresenter instances to Dagger from three providers: the screen's view, the
 * photo-history use case and the base presenter use case. get() resolves the three providers in
 * constructor order and builds a new presenter on every call. create wraps providers without
 * resolving them, and newInstance builds a presenter from objects that are already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;

@SuppressWarnings("WeakerAccess")
public final class DataDownloadPresenter_Factory implements Factory<DataDownloadPresenter> {
  private final Provider<DataDownloadContract.View> dataDownloadViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public DataDownloadPresenter_Factory(
      Provider<DataDownloadContract.View> dataDownloadViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.dataDownloadViewProvider = dataDownloadViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public DataDownloadPresenter get() {
    // Returns a new presenter on each call; any sharing across calls has to come from how this
    // factory is bound, not from the factory itself.
    return new DataDownloadPresenter(
        dataDownloadViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * None of the three providers is called here; resolution waits until get().
   */
  public static DataDownloadPresenter_Factory create(
      Provider<DataDownloadContract.View> dataDownloadViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new DataDownloadPresenter_Factory(
        dataDownloadViewProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider);
  }

  /** Proxies {@link DataDownloadPresenter#DataDownloadPresenter(DataDownloadContract.View, PhotoHistoryUseCase, BasePresenterUseCase)}. */
  public static DataDownloadPresenter newInstance(
      DataDownloadContract.View dataDownloadView,
      PhotoHistoryUseCase photoHistoryUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // The same constructor call as get(), but with caller-supplied objects and no provider
    // lookups.
    return new DataDownloadPresenter(dataDownloadView, photoHistoryUseCase, basePresenterUseCase);
  }
}
