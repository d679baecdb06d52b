/*
 * Produces StoreNamePrintPreviewPresenter objects from six providers: the activity view; the
 * store, name-print, base presenter and system-data use cases; and an in-memory cached repository.
 * The constructor and create only store the providers. get resolves all six at the moment a
 * presenter is needed and passes them on in a fixed order. newInstance does the same construction
 * from objects the caller already holds. The presenter takes the address presenter's four
 * dependencies plus system data and the memory cache.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class StoreNamePrintPreviewPresenter_Factory implements Factory<StoreNamePrintPreviewPresenter> {
  private final Provider<StoreNamePrintPreviewContract.View> activityViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  /**
   * The repository type comes from the data layer, unlike the use-case providers above. This gives
   * the presenter direct access to cached data as well as access through use cases.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public StoreNamePrintPreviewPresenter_Factory(
      Provider<StoreNamePrintPreviewContract.View> activityViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.activityViewProvider = activityViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public StoreNamePrintPreviewPresenter get() {
    // All six providers are read on every call, view first and repository last. This order must
    // match the presenter constructor's parameter order.
    return new StoreNamePrintPreviewPresenter(activityViewProvider.get(), storeUseCaseProvider.get(), namePrintUseCaseProvider.get(), basePresenterUseCaseProvider.get(), systemDataUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static StoreNamePrintPreviewPresenter_Factory create(
      Provider<StoreNamePrintPreviewContract.View> activityViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new StoreNamePrintPreviewPresenter_Factory(activityViewProvider, storeUseCaseProvider, namePrintUseCaseProvider, basePresenterUseCaseProvider, systemDataUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  public static StoreNamePrintPreviewPresenter newInstance(
      StoreNamePrintPreviewContract.View activityView,
      StoreUseCase storeUseCase,
      NamePrintUseCase namePrintUseCase,
      BasePresenterUseCase basePresenterUseCase,
      SystemDataUseCase systemDataUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    // Performs the same construction as get, but from ready objects, for a caller that has already
    // resolved the dependencies.
    return new StoreNamePrintPreviewPresenter(activityView, storeUseCase, namePrintUseCase, basePresenterUseCase, systemDataUseCase, appMemoryCachedRepository);
  }
}
