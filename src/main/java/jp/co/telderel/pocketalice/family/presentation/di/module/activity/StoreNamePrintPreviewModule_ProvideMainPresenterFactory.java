/*
 * Builds a StoreNamePrintPreviewContract.Presenter from six inputs: a view, a StoreUseCase, a
 * NamePrintUseCase, a BasePresenterUseCase, a SystemDataUseCase and an AppMemoryCachedRepository.
 * The constructor and create only store the Providers. The lookups happen in get, which fetches
 * one value from each Provider and passes the values to the static provideMainPresenter. That
 * method hands them to the module and rejects a null presenter with Preconditions.checkNotNull.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewContract;

public final class StoreNamePrintPreviewModule_ProvideMainPresenterFactory implements Factory<StoreNamePrintPreviewContract.Presenter> {
  private final StoreNamePrintPreviewModule module;

  private final Provider<StoreNamePrintPreviewContract.View> viewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * This presenter also takes system data and the in-memory repository, which the address
   * presenter does not.
   */
  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Parameters arrive in the same order as the fields, and that order has to match the one used in
   * get and in create.
   */
  public StoreNamePrintPreviewModule_ProvideMainPresenterFactory(
      StoreNamePrintPreviewModule module,
      Provider<StoreNamePrintPreviewContract.View> viewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public StoreNamePrintPreviewContract.Presenter get() {
    // The arguments are evaluated left to right: view, then StoreUseCase, NamePrintUseCase,
    // BasePresenterUseCase, SystemDataUseCase and last the repository. A new lookup is made on
    // each call, and whether a Provider returns a shared instance is up to that Provider.
    return provideMainPresenter(module, viewProvider.get(), storeUseCaseProvider.get(), namePrintUseCaseProvider.get(), basePresenterUseCaseProvider.get(), systemDataUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static StoreNamePrintPreviewModule_ProvideMainPresenterFactory create(
      StoreNamePrintPreviewModule module,
      Provider<StoreNamePrintPreviewContract.View> viewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    // Gives the same result as the constructor, with the arguments passed through in the same
    // order.
    return new StoreNamePrintPreviewModule_ProvideMainPresenterFactory(module, viewProvider, storeUseCaseProvider, namePrintUseCaseProvider, basePresenterUseCaseProvider, systemDataUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  public static StoreNamePrintPreviewContract.Presenter provideMainPresenter(
      StoreNamePrintPreviewModule module, StoreNamePrintPreviewContract.View view,
      StoreUseCase suc, NamePrintUseCase npuc, BasePresenterUseCase bpuc,
      SystemDataUseCase sduc, AppMemoryCachedRepository repository) {
    // Here the StoreUseCase comes before the NamePrintUseCase, the reverse of the address factory.
    // A call that swaps them will not compile, because the two have different types. A null result
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMainPresenter(view, suc, npuc, bpuc, sduc, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
