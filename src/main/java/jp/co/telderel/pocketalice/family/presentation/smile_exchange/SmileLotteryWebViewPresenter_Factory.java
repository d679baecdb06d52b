/*
 * Produces SmileLotteryWebViewPresenter objects from a view provider and a base presenter use case
 * provider. get() resolves both providers per call and passes the values view first, the same
 * order as newInstance, which skips providers for callers that already hold the values.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;

public final class SmileLotteryWebViewPresenter_Factory
    implements Factory<SmileLotteryWebViewPresenter> {
  private final Provider<SmileLotteryWebViewContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileLotteryWebViewPresenter_Factory(
      Provider<SmileLotteryWebViewContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileLotteryWebViewPresenter get() {
    return new SmileLotteryWebViewPresenter(viewProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Returns a new factory around the given providers and keeps no cache, so each call yields a
   * separate factory.
   */
  public static SmileLotteryWebViewPresenter_Factory create(
      Provider<SmileLotteryWebViewContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileLotteryWebViewPresenter_Factory(viewProvider, basePresenterUseCaseProvider);
  }

  public static SmileLotteryWebViewPresenter newInstance(
      SmileLotteryWebViewContract.View view, BasePresenterUseCase basePresenterUseCase) {
    return new SmileLotteryWebViewPresenter(view, basePresenterUseCase);
  }
}
