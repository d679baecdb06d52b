/*
 * Supplies the SmileExchangeMenuUseCase type through a module method named
 * provideSmileExchangeStateUseCase, so the names of this factory and its static method differ from
 * the type it returns. Its four inputs are all use cases: LoginUseCase, SmilePointUseCase,
 * PrivilegeUseCase and SystemDataUseCase. get() resolves them and delegates to the static method,
 * which enforces a non-null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideSmileExchangeStateUseCaseFactory
    implements Factory<SmileExchangeMenuUseCase> {
  private final UseCaseModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  public UseCaseModule_ProvideSmileExchangeStateUseCaseFactory(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
  }

  /**
   * Makes one lookup per provider per call, in the order LoginUseCase, SmilePointUseCase,
   * PrivilegeUseCase, SystemDataUseCase. An exception from one provider stops the call before the
   * later providers or the module are reached.
   */
  @Override
  public SmileExchangeMenuUseCase get() {
    return provideSmileExchangeStateUseCase(
        module,
        loginUseCaseProvider.get(),
        smilePointUseCaseProvider.get(),
        privilegeUseCaseProvider.get(),
        systemDataUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideSmileExchangeStateUseCaseFactory create(
      UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    return new UseCaseModule_ProvideSmileExchangeStateUseCaseFactory(
        module,
        loginUseCaseProvider,
        smilePointUseCaseProvider,
        privilegeUseCaseProvider,
        systemDataUseCaseProvider);
  }

  /**
   * Can be called directly with use cases that are already built. The module gets luc, spuc, puc
   * and sduc in that order, and a null from it becomes a NullPointerException.
   */
  public static SmileExchangeMenuUseCase provideSmileExchangeStateUseCase(
      UseCaseModule instance,
      LoginUseCase luc,
      SmilePointUseCase spuc,
      PrivilegeUseCase puc,
      SystemDataUseCase sduc) {
    return Preconditions.checkNotNull(
        instance.provideSmileExchangeStateUseCase(luc, spuc, puc, sduc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
