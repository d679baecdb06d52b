/*
 * Supplies the NoAutoLoginWebViewActivityContract presenter through
 * RegisterMemberWebViewActivityModule, so this module binds the presenter type of a contract from
 * another package. The view provider and the base presenter use case provider are stored at
 * construction and resolved on each get call. They are then passed, with the module, to the static
 * provideLoginPresenter, which calls the module's method and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivityContract;

public final class RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory implements Factory<NoAutoLoginWebViewActivityContract.Presenter> {
  private final RegisterMemberWebViewActivityModule module;

  private final Provider<NoAutoLoginWebViewActivityContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory(RegisterMemberWebViewActivityModule module,
      Provider<NoAutoLoginWebViewActivityContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public NoAutoLoginWebViewActivityContract.Presenter get() {  
    // The view is resolved before the use case, matching the module method's parameter order of
    // view, then use case.
    return provideLoginPresenter(module, viewProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory create(RegisterMemberWebViewActivityModule module, Provider<NoAutoLoginWebViewActivityContract.View> viewProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory(module, viewProvider, basePresenterUseCaseProvider);
  }

  public static NoAutoLoginWebViewActivityContract.Presenter provideLoginPresenter(RegisterMemberWebViewActivityModule instance, NoAutoLoginWebViewActivityContract.View view, BasePresenterUseCase uc) {  
    // A null from the module raises NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(view, uc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
