/*
 * Supplies PrivilegeUseCaseImpl objects to Dagger's object graph. The graph passes two Providers
 * to create() or to the constructor, and each get() pulls one KenriRepository and one LoginUseCase
 * from them to build a fresh instance. newInstance() takes dependencies the caller already holds
 * and skips the providers.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;

public final class PrivilegeUseCaseImpl_Factory implements Factory<PrivilegeUseCaseImpl> {
  private final Provider<KenriRepository> kenriRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public PrivilegeUseCaseImpl_Factory(
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.kenriRepositoryProvider = kenriRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public PrivilegeUseCaseImpl get() {
    // Java evaluates arguments left to right, so the KenriRepository provider is asked before the
    // LoginUseCase one. Whether either provider returns a shared object depends on how that
    // provider is bound, not on this factory.
    return new PrivilegeUseCaseImpl(kenriRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static PrivilegeUseCaseImpl_Factory create(
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new PrivilegeUseCaseImpl_Factory(kenriRepositoryProvider, loginUseCaseProvider);
  }

  /** Proxies {@link PrivilegeUseCaseImpl#PrivilegeUseCaseImpl(KenriRepository, LoginUseCase)}. */
  public static PrivilegeUseCaseImpl newInstance(
      KenriRepository kenriRepository, LoginUseCase loginUseCase) {
    return new PrivilegeUseCaseImpl(kenriRepository, loginUseCase);
  }
}
