/*
 * Constructs LoginPresenter objects for Dagger from six providers: the login view, the login, base
 * presenter, system data and invitation use cases, and a SharedPreferencesRepository. The factory
 * keeps the providers, and get() draws one value from each in constructor order and builds a
 * presenter. create only wraps the providers, and newInstance builds from values the caller
 * already holds.
 */
package jp.co.telderel.pocketalice.family.presentation.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> loginViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  /**
   * LoginActivity_MembersInjector also injects this type into the activity, while the presenter
   * receives its own get() result here.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public LoginPresenter_Factory(Provider<LoginContract.View> loginViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.loginViewProvider = loginViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  /**
   * Each call builds a new presenter after six provider lookups. An exception from any provider
   * ends the call with no presenter made, and the later providers are not asked.
   */
  @Override
  public LoginPresenter get() {
    return new LoginPresenter(loginViewProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get(), systemDataUseCaseProvider.get(), invitationUseCaseProvider.get(), sPrefRepProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.View> loginViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new LoginPresenter_Factory(loginViewProvider, loginUseCaseProvider, basePresenterUseCaseProvider, systemDataUseCaseProvider, invitationUseCaseProvider, sPrefRepProvider);
  }

  /**
   * Parameters follow the constructor order exactly, with the preferences repository sixth, and no
   * value is checked for null before the constructor runs.
   */
  public static LoginPresenter newInstance(LoginContract.View loginView, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase, SystemDataUseCase systemDataUseCase, InvitationUseCase invitationUseCase, SharedPreferencesRepository sPrefRep) {
    return new LoginPresenter(loginView, loginUseCase, basePresenterUseCase, systemDataUseCase, invitationUseCase, sPrefRep);
  }
}
