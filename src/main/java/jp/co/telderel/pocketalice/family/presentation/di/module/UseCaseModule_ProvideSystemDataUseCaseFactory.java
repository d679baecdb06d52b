/*
 * Wraps UseCaseModule.provideSystemDataUseCase as a Dagger Factory: get() resolves the
 * SystemDataRepository provider and lets the module build the use case, rejecting a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideSystemDataUseCaseFactory
    implements Factory<SystemDataUseCase> {
  private final UseCaseModule module;

  private final Provider<SystemDataRepository> systemDataRepositoryProvider;

  public UseCaseModule_ProvideSystemDataUseCaseFactory(UseCaseModule module,
      Provider<SystemDataRepository> systemDataRepositoryProvider) {
    this.module = module;
    this.systemDataRepositoryProvider = systemDataRepositoryProvider;
  }

  @Override
  public SystemDataUseCase get() {
    // The repository provider is asked again on each get(), and the module rebuilds the use case
    // every time; no value is held here.
    return provideSystemDataUseCase(module, systemDataRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideSystemDataUseCaseFactory create(UseCaseModule module,
      Provider<SystemDataRepository> systemDataRepositoryProvider) {
    return new UseCaseModule_ProvideSystemDataUseCaseFactory(module, systemDataRepositoryProvider);
  }

  public static SystemDataUseCase provideSystemDataUseCase(UseCaseModule instance,
      SystemDataRepository systemDataRepository) {
    // A null from the module becomes a NullPointerException with the message below, not a null use
    // case.
    return Preconditions.checkNotNull(
        instance.provideSystemDataUseCase(systemDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
