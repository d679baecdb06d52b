/*
 * Builds SmileGiftWebViewPresenter instances: each get() call asks both stored providers for a
 * value and passes the results straight to the presenter's constructor, view first and the base
 * presenter use case second.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;

public final class SmileGiftWebViewPresenter_Factory implements Factory<SmileGiftWebViewPresenter> {
  private final Provider<SmileGiftWebViewContract.View> viewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileGiftWebViewPresenter_Factory(Provider<SmileGiftWebViewContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileGiftWebViewPresenter get() {
    // Both providers are asked again on every call, so whether the view and use case are shared or
    // new depends on how those providers are scoped, not on this class.
    return new SmileGiftWebViewPresenter(viewProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileGiftWebViewPresenter_Factory create(
      Provider<SmileGiftWebViewContract.View> viewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileGiftWebViewPresenter_Factory(viewProvider, basePresenterUseCaseProvider);
  }

  public static SmileGiftWebViewPresenter newInstance(
      SmileGiftWebViewContract.View view, BasePresenterUseCase basePresenterUseCase) {
    return new SmileGiftWebViewPresenter(view, basePresenterUseCase);
  }
}
