/*
 * Builds a PocketAliceWebViewClientContract.Presenter for dependency injection from a client and
 * seven use cases. Each get() call pulls a value from every stored Provider and passes them in a
 * fixed order to the static providePresenter. That method forwards them to the module's
 * providePresenter and rejects a null result. The static create and providePresenter let callers
 * build the factory, or the presenter, without going through get().
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientContract;

public final class PocketAliceWebViewClientModule_ProvidePresenterFactory implements Factory<PocketAliceWebViewClientContract.Presenter> {
  private final PocketAliceWebViewClientModule module;
  private final Provider<PocketAliceWebViewClientContract.Client> clientProvider;
  private final Provider<StoreUseCase> storeUseCaseProvider;
  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;
  private final Provider<CouponUseCase> couponUseCaseProvider;
  private final Provider<BonusGameUseCase> bonusGameUseCaseProvider;
  private final Provider<InformationUseCase> informationUseCaseProvider;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the module and the eight providers without calling them. Nothing is resolved until
   * get() runs, so a provider that cannot yet supply its value fails only at that point.
   */
  public PocketAliceWebViewClientModule_ProvidePresenterFactory(
      PocketAliceWebViewClientModule module, Provider<PocketAliceWebViewClientContract.Client> clientProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BonusGameUseCase> bonusGameUseCaseProvider, Provider<InformationUseCase> informationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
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
  public PocketAliceWebViewClientContract.Presenter get() {
    // Arguments are evaluated left to right, so the client provider is asked first and the base
    // presenter use case provider last. If any provider throws, the later ones are never asked and
    // no presenter is made. Every argument has a distinct type, so a mismatched order would not
    // compile.
    return providePresenter(module, clientProvider.get(), storeUseCaseProvider.get(), smilePointUseCaseProvider.get(), couponUseCaseProvider.get(), bonusGameUseCaseProvider.get(), informationUseCaseProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static PocketAliceWebViewClientModule_ProvidePresenterFactory create(
      PocketAliceWebViewClientModule module, Provider<PocketAliceWebViewClientContract.Client> clientProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<SmilePointUseCase> smilePointUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<BonusGameUseCase> bonusGameUseCaseProvider, Provider<InformationUseCase> informationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new PocketAliceWebViewClientModule_ProvidePresenterFactory(module, clientProvider, storeUseCaseProvider, smilePointUseCaseProvider, couponUseCaseProvider, bonusGameUseCaseProvider, informationUseCaseProvider, loginUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * Static entry point that needs no factory instance; it passes the client and the seven use
   * cases to the module unchanged.
   */
  public static PocketAliceWebViewClientContract.Presenter providePresenter(
      PocketAliceWebViewClientModule instance, PocketAliceWebViewClientContract.Client client,
      StoreUseCase suc, SmilePointUseCase spuc, CouponUseCase cuc, BonusGameUseCase bguc,
      InformationUseCase iuc, LoginUseCase luc, BasePresenterUseCase bpuc) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.providePresenter(client, suc, spuc, cuc, bguc, iuc, luc, bpuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
