/*
 * Builds a PocketAliceWebViewContract.Presenter for dependency injection from a view, a
 * LoginUseCase and a BasePresenterUseCase. get() asks each stored Provider for its value in that
 * order and hands the three values to the static providePresenter. That method calls the module's
 * providePresenter and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewContract;

public final class PocketAliceWebViewModule_ProvidePresenterFactory implements Factory<PocketAliceWebViewContract.Presenter> {
  private final PocketAliceWebViewModule module;
  private final Provider<PocketAliceWebViewContract.View> viewProvider;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the module and the providers. No provider is queried until get(), so constructing
   * the factory cannot fail on a missing dependency.
   */
  public PocketAliceWebViewModule_ProvidePresenterFactory(PocketAliceWebViewModule module,
      Provider<PocketAliceWebViewContract.View> viewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PocketAliceWebViewContract.Presenter get() {
    // Calls each provider again on every get(). If the view provider throws, the two use case
    // providers are never asked.
    return providePresenter(module, viewProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static PocketAliceWebViewModule_ProvidePresenterFactory create(
      PocketAliceWebViewModule module, Provider<PocketAliceWebViewContract.View> viewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PocketAliceWebViewModule_ProvidePresenterFactory(module, viewProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static PocketAliceWebViewContract.Presenter providePresenter(
      PocketAliceWebViewModule instance, PocketAliceWebViewContract.View view, LoginUseCase loginUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, loginUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
