/*
 * Produces SmileExchangeMenuUseCaseImpl objects for Dagger from providers of four other use cases
 * in the same package: smile point, login, privilege and system data. It has no repository
 * dependency of its own. create() or the constructor stores the providers, get() resolves them
 * into a new instance on each call, and newInstance() builds one from objects the caller already
 * has.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmileExchangeMenuUseCaseImpl_Factory implements Factory<SmileExchangeMenuUseCaseImpl> {
  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  public SmileExchangeMenuUseCaseImpl_Factory(
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
  }

  @Override
  public SmileExchangeMenuUseCaseImpl get() {
    // The four providers are asked in order, SmilePointUseCase first and SystemDataUseCase last.
    // Every get() on this factory asks all of them again.
    return new SmileExchangeMenuUseCaseImpl(
        smilePointUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        privilegeUseCaseProvider.get(),
        systemDataUseCaseProvider.get());
  }

  public static SmileExchangeMenuUseCaseImpl_Factory create(
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    return new SmileExchangeMenuUseCaseImpl_Factory(
        smilePointUseCaseProvider,
        loginUseCaseProvider,
        privilegeUseCaseProvider,
        systemDataUseCaseProvider);
  }

  /**
   * Proxies {@link SmileExchangeMenuUseCaseImpl#SmileExchangeMenuUseCaseImpl(SmilePointUseCase,
   * LoginUseCase, PrivilegeUseCase, SystemDataUseCase)}.
   */
  public static SmileExchangeMenuUseCaseImpl newInstance(
      SmilePointUseCase spuc, LoginUseCase luc, PrivilegeUseCase puc, SystemDataUseCase sduc) {
    // spuc, luc, puc and sduc go into the constructor unchanged, in the same positions that get()
    // fills from the providers.
    return new SmileExchangeMenuUseCaseImpl(spuc, luc, puc, sduc);
  }
}
