package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuContract;

public final class SmileExchangeMenuModule_ProvideMainPresenterFactory implements Factory<SmileExchangeMenuContract.Presenter> {
  private final SmileExchangeMenuModule module;

  private final Provider<SmileExchangeMenuContract.View> smileViewProvider;

  /**
   * Supplies the SmileExchangeMenuUseCase, which get() passes as the module method's second
   * argument, right after the view.
   */
  private final Provider<SmileExchangeMenuUseCase> downloadTokutenUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileExchangeMenuModule_ProvideMainPresenterFactory(SmileExchangeMenuModule module,
      Provider<SmileExchangeMenuContract.View> smileViewProvider,
      Provider<SmileExchangeMenuUseCase> downloadTokutenUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.smileViewProvider = smileViewProvider;
    this.downloadTokutenUseCaseProvider = downloadTokutenUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileExchangeMenuContract.Presenter get() {
    // The view is resolved first and the three use cases follow in the module method's parameter
    // order. Each get() performs all four lookups again.
    return provideMainPresenter(module, smileViewProvider.get(), downloadTokutenUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileExchangeMenuModule_ProvideMainPresenterFactory create(
      SmileExchangeMenuModule module,
      Provider<SmileExchangeMenuContract.View> smileViewProvider,
      Provider<SmileExchangeMenuUseCase> downloadTokutenUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileExchangeMenuModule_ProvideMainPresenterFactory(module, smileViewProvider, downloadTokutenUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmileExchangeMenuContract.Presenter provideMainPresenter(
      SmileExchangeMenuModule instance, SmileExchangeMenuContract.View smileView,
      SmileExchangeMenuUseCase downloadTokutenUseCase, HareImageUseCase hareImageUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // The check turns a null presenter from the module into an exception, so get() either returns
    // a presenter or throws.
    return Preconditions.checkNotNull(instance.provideMainPresenter(smileView, downloadTokutenUseCase, hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
