/*
 * Creates PocketAliceWebViewPresenter objects from three providers: the view, the login use case
 * and the base presenter use case. Construction only stores the providers. get resolves all three
 * on each call and passes them through newInstance, which callers can also use directly with
 * values already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;

public final class PocketAliceWebViewPresenter_Factory implements Factory<PocketAliceWebViewPresenter> {
  private final Provider<PocketAliceWebViewContract.View> viewProvider;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PocketAliceWebViewPresenter_Factory(Provider<PocketAliceWebViewContract.View> viewProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PocketAliceWebViewPresenter get() {
    // Resolution order is view, login use case, then base presenter use case, matching the
    // constructor's parameters. Every call yields a new presenter because newInstance always uses
    // new.
    return newInstance(viewProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static PocketAliceWebViewPresenter_Factory create(Provider<PocketAliceWebViewContract.View> viewProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PocketAliceWebViewPresenter_Factory(viewProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static PocketAliceWebViewPresenter newInstance(PocketAliceWebViewContract.View view, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase) {
    // No argument is checked here, so whatever the caller passes, null included, goes straight to
    // the presenter.
    return new PocketAliceWebViewPresenter(view, loginUseCase, basePresenterUseCase);
  }
}
