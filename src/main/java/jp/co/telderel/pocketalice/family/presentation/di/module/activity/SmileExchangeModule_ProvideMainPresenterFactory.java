package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeContract;

public final class SmileExchangeModule_ProvideMainPresenterFactory implements Factory<SmileExchangeContract.Presenter> {
  private final SmileExchangeModule module;

  /**
   * Held as a provider so the view is looked up only when a presenter is actually built.
   */
  private final Provider<SmileExchangeContract.View> smileViewProvider;

  private final Provider<SmilePointUseCase> smileUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileExchangeModule_ProvideMainPresenterFactory(SmileExchangeModule module,
      Provider<SmileExchangeContract.View> smileViewProvider,
      Provider<SmilePointUseCase> smileUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.smileViewProvider = smileViewProvider;
    this.smileUseCaseProvider = smileUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileExchangeContract.Presenter get() {
    // Five provider lookups happen per call: the view first, then the use cases in the module
    // method's parameter order. An exception from any provider stops the presenter from being
    // built.
    return provideMainPresenter(module, smileViewProvider.get(), smileUseCaseProvider.get(), loginUseCaseProvider.get(), systemDataUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Offers the same construction as the public constructor; either path leaves every provider
   * unresolved until get() is called.
   */
  public static SmileExchangeModule_ProvideMainPresenterFactory create(SmileExchangeModule module,
      Provider<SmileExchangeContract.View> smileViewProvider,
      Provider<SmilePointUseCase> smileUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileExchangeModule_ProvideMainPresenterFactory(module, smileViewProvider, smileUseCaseProvider, loginUseCaseProvider, systemDataUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmileExchangeContract.Presenter provideMainPresenter(SmileExchangeModule instance,
      SmileExchangeContract.View smileView, SmilePointUseCase smileUseCase,
      LoginUseCase loginUseCase, SystemDataUseCase systemDataUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // With the not-null check, callers never see a null presenter; a null from the module becomes
    // an exception with this message.
    return Preconditions.checkNotNull(instance.provideMainPresenter(smileView, smileUseCase, loginUseCase, systemDataUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
