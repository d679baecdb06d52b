/*
 * Supplies StoreItemListUseCase to Dagger by resolving the LoginUseCase, StoreUseCase and
 * SystemDataUseCase providers and passing them to UseCaseModule.storeItemListUseCase. All three
 * inputs are use cases, so one get() may build several others first. The static
 * storeItemListUseCase performs the module call and the null check.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_StoreItemListUseCaseFactory
    implements Factory<StoreItemListUseCase> {
  private final UseCaseModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  /**
   * Keeps references only, so a null provider fails later, at get().
   */
  public UseCaseModule_StoreItemListUseCaseFactory(UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
  }

  @Override
  public StoreItemListUseCase get() {
    // Resolves the login, store and system data use cases in that order on every call, caching
    // none of them.
    return storeItemListUseCase(module,
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        systemDataUseCaseProvider.get());
  }

  public static UseCaseModule_StoreItemListUseCaseFactory create(UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    return new UseCaseModule_StoreItemListUseCaseFactory(module,
        loginUseCaseProvider,
        storeUseCaseProvider,
        systemDataUseCaseProvider);
  }

  public static StoreItemListUseCase storeItemListUseCase(UseCaseModule instance,
      LoginUseCase loginUseCase, StoreUseCase storeUseCase, SystemDataUseCase systemDataUseCase) {
    // Unlike the other factories in this package, this module method has no "provide" prefix, but
    // the rule is the same: a null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.storeItemListUseCase(loginUseCase, storeUseCase, systemDataUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
