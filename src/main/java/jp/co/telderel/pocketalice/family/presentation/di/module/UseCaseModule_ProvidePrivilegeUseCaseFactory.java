/*
 * Produces a PrivilegeUseCase from a KenriRepository and a LoginUseCase by passing both to the
 * stored UseCaseModule's providePrivilegeUseCase. get() resolves the two providers, and the static
 * method enforces a non-null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;

public final class UseCaseModule_ProvidePrivilegeUseCaseFactory
    implements Factory<PrivilegeUseCase> {
  private final UseCaseModule module;

  private final Provider<KenriRepository> kenriRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public UseCaseModule_ProvidePrivilegeUseCaseFactory(
      UseCaseModule module,
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.kenriRepositoryProvider = kenriRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Asks the KenriRepository provider before the LoginUseCase provider, matching the kr, luc order
   * of the module call. A fresh lookup is made on every get(), and nothing is kept between calls.
   */
  @Override
  public PrivilegeUseCase get() {
    return providePrivilegeUseCase(
        module, kenriRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static UseCaseModule_ProvidePrivilegeUseCaseFactory create(
      UseCaseModule module,
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new UseCaseModule_ProvidePrivilegeUseCaseFactory(
        module, kenriRepositoryProvider, loginUseCaseProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static PrivilegeUseCase providePrivilegeUseCase(
      UseCaseModule instance, KenriRepository kr, LoginUseCase luc) {
    return Preconditions.checkNotNull(
        instance.providePrivilegeUseCase(kr, luc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
