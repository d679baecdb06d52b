package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewContract;

public final class SmileGiftWebViewModule_ProvideMainPresenterFactory implements Factory<SmileGiftWebViewContract.Presenter> {
  private final SmileGiftWebViewModule module;

  private final Provider<SmileGiftWebViewContract.View> smileViewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileGiftWebViewModule_ProvideMainPresenterFactory(SmileGiftWebViewModule module,
      Provider<SmileGiftWebViewContract.View> smileViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.smileViewProvider = smileViewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileGiftWebViewContract.Presenter get() {
    // Both providers are queried on every call, view first, matching the module method's parameter
    // order.
    return provideMainPresenter(module, smileViewProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileGiftWebViewModule_ProvideMainPresenterFactory create(
      SmileGiftWebViewModule module, Provider<SmileGiftWebViewContract.View> smileViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileGiftWebViewModule_ProvideMainPresenterFactory(module, smileViewProvider, basePresenterUseCaseProvider);
  }

  public static SmileGiftWebViewContract.Presenter provideMainPresenter(
      SmileGiftWebViewModule instance, SmileGiftWebViewContract.View smileView,
      BasePresenterUseCase basePresenterUseCase) {
    // The check guarantees get() callers a non-null presenter; a null from the module throws with
    // this message.
    return Preconditions.checkNotNull(instance.provideMainPresenter(smileView, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
