/*
 * Produces SmileExchangeMenuPresenter objects for Dagger from four providers: the menu View, a
 * SmileExchangeMenuUseCase, a HareImageUseCase and a BasePresenterUseCase. get resolves each one
 * in that order and constructs a new presenter. create builds the factory from the providers, and
 * newInstance builds a presenter from values already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase;

public final class SmileExchangeMenuPresenter_Factory implements Factory<SmileExchangeMenuPresenter> {
  private final Provider<SmileExchangeMenuContract.View> smileExchangeMenuViewProvider;

  /**
   * Despite the field's name, this holds the SmileExchangeMenuUseCase provider, which feeds the
   * constructor's second argument.
   */
  private final Provider<SmileExchangeMenuUseCase> exchangeStateUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileExchangeMenuPresenter_Factory(Provider<SmileExchangeMenuContract.View> smileExchangeMenuViewProvider, Provider<SmileExchangeMenuUseCase> exchangeStateUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.smileExchangeMenuViewProvider = smileExchangeMenuViewProvider;
    this.exchangeStateUseCaseProvider = exchangeStateUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileExchangeMenuPresenter get() {
    // Every call creates a separate presenter. Each provider is queried exactly once per call, so
    // whether the use cases are shared depends on their bindings.
    return new SmileExchangeMenuPresenter(smileExchangeMenuViewProvider.get(), exchangeStateUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileExchangeMenuPresenter_Factory create(Provider<SmileExchangeMenuContract.View> smileExchangeMenuViewProvider, Provider<SmileExchangeMenuUseCase> exchangeStateUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileExchangeMenuPresenter_Factory(smileExchangeMenuViewProvider, exchangeStateUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Does the same as get but without providers, passing the arguments to the constructor in the
   * same order: View, SmileExchangeMenuUseCase, HareImageUseCase, BasePresenterUseCase.
   */
  public static SmileExchangeMenuPresenter newInstance(SmileExchangeMenuContract.View smileExchangeMenuView, SmileExchangeMenuUseCase exchangeStateUseCase, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new SmileExchangeMenuPresenter(smileExchangeMenuView, exchangeStateUseCase, hareImageUseCase, basePresenterUseCase);
  }
}
