/*
 * Creates StoreNamePrintSelectFontPresenter objects from five providers: the activity view, the
 * base presenter, store and name-print use cases, and the in-memory cached repository. The
 * providers are only stored when the factory is built and are resolved each time get runs.
 * newInstance covers callers that already hold the objects. Unlike the address and preview
 * factories, this one takes the base presenter use case second, directly after the view.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StoreNamePrintSelectFontPresenter_Factory implements Factory<StoreNamePrintSelectFontPresenter> {
  private final Provider<StoreNamePrintSelectFontContract.View> activityViewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  /**
   * This is the same repository type the preview factory injects. It comes from the data layer
   * rather than the use-case package.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public StoreNamePrintSelectFontPresenter_Factory(
      Provider<StoreNamePrintSelectFontContract.View> activityViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.activityViewProvider = activityViewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public StoreNamePrintSelectFontPresenter get() {
    // The argument order here (view, base presenter, store, name-print, repository) follows this
    // presenter's constructor, not the order the preview factory uses. Copying code between these
    // factories therefore needs care.
    return new StoreNamePrintSelectFontPresenter(activityViewProvider.get(), basePresenterUseCaseProvider.get(), storeUseCaseProvider.get(), namePrintUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static StoreNamePrintSelectFontPresenter_Factory create(
      Provider<StoreNamePrintSelectFontContract.View> activityViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new StoreNamePrintSelectFontPresenter_Factory(activityViewProvider, basePresenterUseCaseProvider, storeUseCaseProvider, namePrintUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  public static StoreNamePrintSelectFontPresenter newInstance(
      StoreNamePrintSelectFontContract.View activityView,
      BasePresenterUseCase basePresenterUseCase,
      StoreUseCase storeUseCase,
      NamePrintUseCase namePrintUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    // Takes the already-resolved objects in the same order as get and builds the presenter without
    // touching any provider.
    return new StoreNamePrintSelectFontPresenter(activityView, basePresenterUseCase, storeUseCase, namePrintUseCase, appMemoryCachedRepository);
  }
}
