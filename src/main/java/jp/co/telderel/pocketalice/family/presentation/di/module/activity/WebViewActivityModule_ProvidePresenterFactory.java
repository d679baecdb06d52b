/*
 * Builds a WebViewActivityContract presenter from the held WebViewActivityModule, the screen's
 * view and three use cases: BasePresenterUseCase, HareImageUseCase and LoginUseCase. The
 * constructor and create only store the module and providers. get() resolves each provider and
 * hands the values to the static providePresenter. That method calls the module and rejects a null
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract;

public final class WebViewActivityModule_ProvidePresenterFactory implements Factory<WebViewActivityContract.Presenter> {
  private final WebViewActivityModule module;

  private final Provider<WebViewActivityContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Here the base use case comes right after the view, ahead of the image and login use cases,
   * whereas the other presenter factories list it last. This order is carried through to the
   * module's providePresenter.
   */
  public WebViewActivityModule_ProvidePresenterFactory(WebViewActivityModule module,
      Provider<WebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public WebViewActivityContract.Presenter get() {
    // A provider failure here aborts the build before the module is reached. Nothing is cached, so
    // every get() repeats all four lookups.
    return providePresenter(module, viewProvider.get(), basePresenterUseCaseProvider.get(), hareImageUseCaseProvider.get(), loginUseCaseProvider.get());
  }

  public static WebViewActivityModule_ProvidePresenterFactory create(WebViewActivityModule module,
      Provider<WebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new WebViewActivityModule_ProvidePresenterFactory(module, viewProvider, basePresenterUseCaseProvider, hareImageUseCaseProvider, loginUseCaseProvider);
  }

  public static WebViewActivityContract.Presenter providePresenter(WebViewActivityModule instance,
      WebViewActivityContract.View view, BasePresenterUseCase bpuc, HareImageUseCase hiuc, LoginUseCase luc) {
    // A null return is replaced by a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.providePresenter(view, bpuc, hiuc, luc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
