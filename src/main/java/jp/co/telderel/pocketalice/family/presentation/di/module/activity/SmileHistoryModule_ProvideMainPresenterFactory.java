package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryContract;

public final class SmileHistoryModule_ProvideMainPresenterFactory implements Factory<SmileHistoryContract.Presenter> {
  private final SmileHistoryModule module;

  private final Provider<SmileHistoryContract.View> viewProvider;

  private final Provider<SmilePointUseCase> pointUseCaseProvider;

  /**
   * Supplies the SmileHistoryUseCase, which is passed after the point use case as the module
   * method's third argument.
   */
  private final Provider<SmileHistoryUseCase> useCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileHistoryModule_ProvideMainPresenterFactory(SmileHistoryModule module,
      Provider<SmileHistoryContract.View> viewProvider,
      Provider<SmilePointUseCase> pointUseCaseProvider,
      Provider<SmileHistoryUseCase> useCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.pointUseCaseProvider = pointUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileHistoryContract.Presenter get() {
    // Four lookups run per call, in the order view, point use case, history use case, base
    // presenter use case, matching the module method's parameters.
    return provideMainPresenter(module, viewProvider.get(), pointUseCaseProvider.get(), useCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileHistoryModule_ProvideMainPresenterFactory create(SmileHistoryModule module,
      Provider<SmileHistoryContract.View> viewProvider,
      Provider<SmilePointUseCase> pointUseCaseProvider,
      Provider<SmileHistoryUseCase> useCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileHistoryModule_ProvideMainPresenterFactory(module, viewProvider, pointUseCaseProvider, useCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmileHistoryContract.Presenter provideMainPresenter(SmileHistoryModule instance,
      SmileHistoryContract.View view, SmilePointUseCase pointUseCase,
      SmileHistoryUseCase useCase, BasePresenterUseCase basePresenterUseCase) {
    // A null presenter from the module is turned into an exception here, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideMainPresenter(view, pointUseCase, useCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
