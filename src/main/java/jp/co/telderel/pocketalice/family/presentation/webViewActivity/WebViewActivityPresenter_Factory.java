/*
 * Builds WebViewActivityPresenter objects for Dagger from four providers: the view, a
 * BasePresenterUseCase, a HareImageUseCase and a LoginUseCase. The instance path stores the
 * providers and resolves them in get, while the static newInstance path takes values that are
 * already resolved. Both paths pass the arguments in the same fixed order, which must match the
 * presenter constructor.
 */
package jp.co.telderel.pocketalice.family.presentation.webViewActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;

public final class WebViewActivityPresenter_Factory implements Factory<WebViewActivityPresenter> {
  private final Provider<WebViewActivityContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public WebViewActivityPresenter_Factory(
      Provider<WebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Each call resolves all four providers, left to right, and constructs a new presenter. A
   * provider that throws stops the call before the constructor runs.
   */
  @Override
  public WebViewActivityPresenter get() {
    return new WebViewActivityPresenter(viewProvider.get(), basePresenterUseCaseProvider.get(), hareImageUseCaseProvider.get(), loginUseCaseProvider.get());
  }

  public static WebViewActivityPresenter_Factory create(
      Provider<WebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new WebViewActivityPresenter_Factory(viewProvider, basePresenterUseCaseProvider, hareImageUseCaseProvider, loginUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a presenter without any
   * providers.
   */
  public static WebViewActivityPresenter newInstance(WebViewActivityContract.View view,
      BasePresenterUseCase bpuc, HareImageUseCase hiuc, LoginUseCase luc) {
    return new WebViewActivityPresenter(view, bpuc, hiuc, luc);
  }
}
