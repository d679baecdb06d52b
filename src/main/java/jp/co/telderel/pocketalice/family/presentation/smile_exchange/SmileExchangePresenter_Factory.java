/*
 * Creates SmileExchangePresenter objects for Dagger from five providers: the
 * SmileExchangeContract.View, SmilePointUseCase, SystemDataUseCase, LoginUseCase and
 * BasePresenterUseCase. get resolves all five in that order on each call and passes them to the
 * constructor. create stores a set of providers in a new factory, and newInstance builds a
 * presenter from values already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class SmileExchangePresenter_Factory implements Factory<SmileExchangePresenter> {
  /**
   * The view is a constructor dependency supplied by a provider, so the presenter holds it from
   * the moment it is built.
   */
  private final Provider<SmileExchangeContract.View> smileViewProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SmileExchangePresenter_Factory(Provider<SmileExchangeContract.View> smileViewProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.smileViewProvider = smileViewProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SmileExchangePresenter get() {
    // Nothing is cached here: every call returns a new presenter, and reuse of the view or use
    // cases depends only on how their providers are bound.
    return new SmileExchangePresenter(
        smileViewProvider.get(), smilePointUseCaseProvider.get(), systemDataUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SmileExchangePresenter_Factory create(Provider<SmileExchangeContract.View> smileViewProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SmileExchangePresenter_Factory(smileViewProvider, smilePointUseCaseProvider, systemDataUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static SmileExchangePresenter newInstance(SmileExchangeContract.View smileView, SmilePointUseCase smilePointUseCase, SystemDataUseCase systemDataUseCase, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase) {
    // The arguments come in the same order as in get: View, SmilePointUseCase, SystemDataUseCase,
    // LoginUseCase, BasePresenterUseCase.
    return new SmileExchangePresenter(smileView, smilePointUseCase, systemDataUseCase, loginUseCase, basePresenterUseCase);
  }
}
