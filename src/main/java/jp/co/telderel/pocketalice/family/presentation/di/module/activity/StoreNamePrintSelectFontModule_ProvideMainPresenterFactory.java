/*
 * Builds a StoreNamePrintSelectFontContract.Presenter from a view, a BasePresenterUseCase, a
 * StoreUseCase, a NamePrintUseCase and an AppMemoryCachedRepository. The constructor and create
 * only keep the five Providers, so nothing is resolved until get. Each get reads every Provider
 * once and passes the results to the static provideMainPresenter. That method forwards them to the
 * module and refuses a null presenter with Preconditions.checkNotNull.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontContract;

public final class StoreNamePrintSelectFontModule_ProvideMainPresenterFactory implements Factory<StoreNamePrintSelectFontContract.Presenter> {
  private final StoreNamePrintSelectFontModule module;

  /**
   * Unlike the preview factory, this one has no SystemDataUseCase Provider, and the
   * BasePresenterUseCase comes right after the view.
   */
  private final Provider<StoreNamePrintSelectFontContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public StoreNamePrintSelectFontModule_ProvideMainPresenterFactory(
      StoreNamePrintSelectFontModule module,
      Provider<StoreNamePrintSelectFontContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public StoreNamePrintSelectFontContract.Presenter get() {
    // Left-to-right evaluation fetches the view, then BasePresenterUseCase, StoreUseCase,
    // NamePrintUseCase and the repository. All five lookups happen again on every call.
    return provideMainPresenter(module, viewProvider.get(), basePresenterUseCaseProvider.get(), storeUseCaseProvider.get(), namePrintUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static StoreNamePrintSelectFontModule_ProvideMainPresenterFactory create(
      StoreNamePrintSelectFontModule module,
      Provider<StoreNamePrintSelectFontContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    // The arguments go to the constructor unchanged, so the order here has to follow the
    // constructor's parameter list.
    return new StoreNamePrintSelectFontModule_ProvideMainPresenterFactory(module, viewProvider, basePresenterUseCaseProvider, storeUseCaseProvider, namePrintUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  public static StoreNamePrintSelectFontContract.Presenter provideMainPresenter(
      StoreNamePrintSelectFontModule module, StoreNamePrintSelectFontContract.View view,
      BasePresenterUseCase bpuc, StoreUseCase suc, NamePrintUseCase npuc,
      AppMemoryCachedRepository repository) {
    // The module gets view, bpuc, suc, npuc, repository in that order. If it returns null, a
    // NullPointerException with the message shown is thrown instead of a null presenter being
    // passed on.
    return Preconditions.checkNotNull(module.provideMainPresenter(view, bpuc, suc, npuc, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
