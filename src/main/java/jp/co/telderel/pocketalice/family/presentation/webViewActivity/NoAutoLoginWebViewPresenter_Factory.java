/*
 * Builds NoAutoLoginWebViewPresenter objects for Dagger. get resolves a view and a
 * BasePresenterUseCase from the two stored providers and passes them, in that order, to the
 * presenter's constructor. newInstance does the same with values the caller already holds, and
 * create only wraps the providers.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;

public final class NoAutoLoginWebViewPresenter_Factory implements Factory<NoAutoLoginWebViewPresenter> {
  private final Provider<NoAutoLoginWebViewActivityContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public NoAutoLoginWebViewPresenter_Factory(
      Provider<NoAutoLoginWebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  /**
   * Both providers are asked on every call, so each call constructs a new presenter. Whether the
   * view and use case are shared depends on how their providers are bound.
   */
  @Override
  public NoAutoLoginWebViewPresenter get() {
    return new NoAutoLoginWebViewPresenter(viewProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static NoAutoLoginWebViewPresenter_Factory create(
      Provider<NoAutoLoginWebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new NoAutoLoginWebViewPresenter_Factory(viewProvider, basePresenterUseCaseProvider);
  }

  public static NoAutoLoginWebViewPresenter newInstance(
      NoAutoLoginWebViewActivityContract.View view, BasePresenterUseCase bpuc) {
    return new NoAutoLoginWebViewPresenter(view, bpuc);
  }
}
