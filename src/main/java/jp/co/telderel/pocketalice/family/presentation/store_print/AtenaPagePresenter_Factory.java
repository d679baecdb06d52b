/*
 * Builds AtenaPagePresenter instances from three providers: a view, a name-print use case and a
 * base presenter use case. get resolves all three at call time and passes them to the presenter
 * constructor. newInstance takes objects that are already resolved, for callers that skip
 * providers. create and the public constructor are two equivalent ways to build the factory.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;

public final class AtenaPagePresenter_Factory implements Factory<AtenaPagePresenter> {
  private final Provider<AtenaPageContract.View> atenaPageViewProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public AtenaPagePresenter_Factory(
      Provider<AtenaPageContract.View> atenaPageViewProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.atenaPageViewProvider = atenaPageViewProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public AtenaPagePresenter get() {
    // Each call resolves every provider afresh, in constructor order (view, name-print, base
    // presenter). Whether the results are shared objects depends on how those providers are bound.
    return new AtenaPagePresenter(atenaPageViewProvider.get(), namePrintUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static AtenaPagePresenter_Factory create(
      Provider<AtenaPageContract.View> atenaPageViewProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new AtenaPagePresenter_Factory(atenaPageViewProvider, namePrintUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static AtenaPagePresenter newInstance(
      AtenaPageContract.View atenaPageView,
      NamePrintUseCase namePrintUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new AtenaPagePresenter(atenaPageView, namePrintUseCase, basePresenterUseCase);
  }
}
