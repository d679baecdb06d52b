/*
 * Constructs SmileHistoryPresenter from four dependencies supplied by providers: the view, a point
 * use case, a history use case and the base presenter use case. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() pulls one value from each provider in
 * declaration order and passes them by position to the presenter constructor. create() and
 * newInstance() offer the same two paths statically: one wraps providers, and the other takes
 * ready values.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;

public final class SmileHistoryPresenter_Factory implements Factory<SmileHistoryPresenter> {
  private final Provider<SmileHistoryContract.View> historyViewProvider;

  private final Provider<SmilePointUseCase> pointUseCaseProvider;

  private final Provider<SmileHistoryUseCase> useCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileHistoryPresenter_Factory(Provider<SmileHistoryContract.View> historyViewProvider,
      Provider<SmilePointUseCase> pointUseCaseProvider,
      Provider<SmileHistoryUseCase> useCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.historyViewProvider = historyViewProvider;
    this.pointUseCaseProvider = pointUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileHistoryPresenter get() {
    // The argument order must match the presenter constructor exactly. Because the parameter types
    // differ, a swap fails to compile, but a new constructor parameter needs a matching provider
    // field here.
    return new SmileHistoryPresenter(
        historyViewProvider.get(),
        pointUseCaseProvider.get(),
        useCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static SmileHistoryPresenter_Factory create(
      Provider<SmileHistoryContract.View> historyViewProvider,
      Provider<SmilePointUseCase> pointUseCaseProvider,
      Provider<SmileHistoryUseCase> useCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileHistoryPresenter_Factory(
        historyViewProvider, pointUseCaseProvider, useCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmileHistoryPresenter newInstance(
      SmileHistoryContract.View view,
      SmilePointUseCase pointUseCase,
      SmileHistoryUseCase useCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new SmileHistoryPresenter(view, pointUseCase, useCase, basePresenterUseCase);
  }
}
