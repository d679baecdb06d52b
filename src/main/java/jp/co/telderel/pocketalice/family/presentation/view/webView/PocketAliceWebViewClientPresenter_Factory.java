/*
 * Builds PocketAliceWebViewClientPresenter objects from eight providers: the web view client plus
 * the store, smile point, coupon, bonus game, information, login and base presenter use cases.
 * Construction only stores the providers. get resolves each one once per call, in field order, and
 * sends the values through newInstance, so get and newInstance share a single constructor call.
 * create is a static shorthand for the constructor.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class PocketAliceWebViewClientPresenter_Factory implements Factory<PocketAliceWebViewClientPresenter> {
  /**
   * The client provider comes first because newInstance passes the client as the presenter's first
   * argument. The seven use case providers follow in that constructor's order.
   */
  private final Provider<PocketAliceWebViewClientContract.Client> clientProvider;
  private final Provider<StoreUseCase> storeUseCaseProvider;
  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;
  private final Provider<CouponUseCase> couponUseCaseProvider;
  private final Provider<BonusGameUseCase> bonusGameUseCaseProvider;
  private final Provider<InformationUseCase> informationUseCaseProvider;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public PocketAliceWebViewClientPresenter_Factory(Provider<PocketAliceWebViewClientContract.Client> clientProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BonusGameUseCase> bonusGameUseCaseProvider, Provider<InformationUseCase> informationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.clientProvider = clientProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.bonusGameUseCaseProvider = bonusGameUseCaseProvider;
    this.informationUseCaseProvider = informationUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public PocketAliceWebViewClientPresenter get() {
    // get goes through newInstance instead of calling the constructor itself, so the presenter's
    // constructor is called in only one place. Each call asks all eight providers again and
    // returns a new presenter. The providers are resolved left to right, starting with the client
    // and ending with the base presenter use case.
    return newInstance(clientProvider.get(), storeUseCaseProvider.get(), smilePointUseCaseProvider.get(), couponUseCaseProvider.get(), bonusGameUseCaseProvider.get(), informationUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static PocketAliceWebViewClientPresenter_Factory create(Provider<PocketAliceWebViewClientContract.Client> clientProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BonusGameUseCase> bonusGameUseCaseProvider, Provider<InformationUseCase> informationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PocketAliceWebViewClientPresenter_Factory(clientProvider, storeUseCaseProvider, smilePointUseCaseProvider, couponUseCaseProvider, bonusGameUseCaseProvider, informationUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * All eight parameters have different types, so an argument placed in the wrong slot fails to
   * compile instead of silently mixing dependencies.
   */
  public static PocketAliceWebViewClientPresenter newInstance(PocketAliceWebViewClientContract.Client client, StoreUseCase storeUseCase, SmilePointUseCase smilePointUseCase, CouponUseCase couponUseCase, BonusGameUseCase bonusGameUseCase, InformationUseCase informationUseCase, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase) {
    return new PocketAliceWebViewClientPresenter(client, storeUseCase, smilePointUseCase, couponUseCase, bonusGameUseCase, informationUseCase, loginUseCase, basePresenterUseCase);
  }
}
