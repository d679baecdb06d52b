/*
 * Builds LoginContract.Presenter for Dagger from LoginModule plus six Providers: the view, four
 * use cases and the SharedPreferencesRepository. The constructor or create only stores them. Each
 * get() resolves all six and passes them to the static provideLoginPresenter, which calls the
 * module and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.login.LoginContract;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  /**
   * Its type matches what LoginModule_ProvideMainActivityFactory produces, so that factory can
   * fill this slot.
   */
  private final Provider<LoginContract.View> loginViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> bpUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  /**
   * Supplies the SharedPreferencesRepository, passed to the module as its final argument.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  /**
   * Only stores references; no Provider is called or checked until get() runs.
   */
  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginContract.View> loginViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> bpUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.module = module;
    this.loginViewProvider = loginViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.bpUseCaseProvider = bpUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // Providers are queried left to right in field order, view first; if one throws, later ones
    // are skipped and the module is not called. Every call resolves them again.
    return provideLoginPresenter(module, loginViewProvider.get(), loginUseCaseProvider.get(), bpUseCaseProvider.get(), systemDataUseCaseProvider.get(), invitationUseCaseProvider.get(), sPrefRepProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<LoginContract.View> loginViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> bpUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, loginViewProvider, loginUseCaseProvider, bpUseCaseProvider, systemDataUseCaseProvider, invitationUseCaseProvider, sPrefRepProvider);
  }

  /**
   * Callers that already hold the instances can build a presenter here without Providers; values
   * go to the module in the order received.
   */
  public static LoginContract.Presenter provideLoginPresenter(LoginModule instance,
      LoginContract.View view, LoginUseCase luc, BasePresenterUseCase bpuc,
      SystemDataUseCase sduc, InvitationUseCase iuc, SharedPreferencesRepository repository) {
    // A null presenter throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(view, luc, bpuc, sduc, iuc, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
