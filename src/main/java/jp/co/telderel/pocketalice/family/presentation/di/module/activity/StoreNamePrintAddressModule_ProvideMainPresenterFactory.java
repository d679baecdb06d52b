/*
 * Builds a StoreNamePrintAddressContract.Presenter by passing a view, a NamePrintUseCase, a
 * StoreUseCase and a BasePresenterUseCase to the module's provideMainPresenter. The constructor
 * only stores the four Providers and reads none of them, so nothing is resolved until get runs.
 * Each get then pulls one value from every Provider and calls the static provideMainPresenter.
 * That static method can also be called directly by code that already holds the four values, and
 * it rejects a null presenter through Preconditions.checkNotNull.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressContract;

public final class StoreNamePrintAddressModule_ProvideMainPresenterFactory implements Factory<StoreNamePrintAddressContract.Presenter> {
  private final StoreNamePrintAddressModule module;

  /**
   * Providers are kept instead of their values, so each dependency is looked up only when a
   * presenter is requested.
   */
  private final Provider<StoreNamePrintAddressContract.View> viewProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StoreNamePrintAddressModule_ProvideMainPresenterFactory(
      StoreNamePrintAddressModule module, Provider<StoreNamePrintAddressContract.View> viewProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreNamePrintAddressContract.Presenter get() {
    // Java evaluates arguments left to right, so the view is obtained first and the
    // BasePresenterUseCase last. Every call repeats all four lookups.
    return provideMainPresenter(module, viewProvider.get(), namePrintUseCaseProvider.get(), storeUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static StoreNamePrintAddressModule_ProvideMainPresenterFactory create(
      StoreNamePrintAddressModule module, Provider<StoreNamePrintAddressContract.View> viewProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreNamePrintAddressModule_ProvideMainPresenterFactory(module, viewProvider, namePrintUseCaseProvider, storeUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static StoreNamePrintAddressContract.Presenter provideMainPresenter(
      StoreNamePrintAddressModule module, StoreNamePrintAddressContract.View view,
      NamePrintUseCase npuc, StoreUseCase suc, BasePresenterUseCase bpuc) {
    // The module receives the values in the order view, npuc, suc, bpuc. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideMainPresenter(view, npuc, suc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
