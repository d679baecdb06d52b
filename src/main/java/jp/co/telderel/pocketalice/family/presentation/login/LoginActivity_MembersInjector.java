/*
 * Fills an injected LoginActivity's two fields, a SharedPreferencesRepository and the login
 * presenter, from stored providers. injectMembers sets the repository first and the presenter
 * second, with one get() call each.
 */
package jp.co.telderel.pocketalice.family.presentation.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<LoginContract.Presenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider) {
    this.sPrefRepProvider = sPrefRepProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider) {
    return new LoginActivity_MembersInjector(sPrefRepProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // LoginPresenter_Factory also takes a SharedPreferencesRepository provider, and whether the
    // activity and presenter get the same object depends on how that provider is bound.
    injectSPrefRep(instance, sPrefRepProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectSPrefRep(LoginActivity instance,
      SharedPreferencesRepository sPrefRep) {
    // The field is written directly, so a caller can set a repository on an activity without any
    // provider.
    instance.sPrefRep = sPrefRep;
  }

  public static void injectLoginPresenter(LoginActivity instance,
      LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
