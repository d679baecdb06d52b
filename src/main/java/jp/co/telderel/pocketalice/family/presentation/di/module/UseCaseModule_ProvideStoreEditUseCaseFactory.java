/*
 * Supplies StoreEditUseCase objects through UseCaseModule.provideStoreEditUseCase. The name-plate
 * repository, memory cache and login use case sit behind Provider handles that are resolved only
 * in get(). The resolved values go to the static provideStoreEditUseCase, which turns a null
 * result into an exception. No instance is cached here, so each get() builds through the module
 * afresh.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;

public final class UseCaseModule_ProvideStoreEditUseCaseFactory implements Factory<StoreEditUseCase> {
  private final UseCaseModule module;

  /**
   * Only the Provider is kept; the repository itself is fetched on every get() call, so whatever
   * scoping the provider has decides whether it is shared.
   */
  private final Provider<StoreNamePlateRepository> namePlateRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public UseCaseModule_ProvideStoreEditUseCaseFactory(
      UseCaseModule module,
      Provider<StoreNamePlateRepository> namePlateRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.namePlateRepositoryProvider = namePlateRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * The argument order here is repository, cache, login use case, unlike the smile-point factory;
   * it must stay in step with the module method's parameter list, or mismatched types fail to
   * compile.
   */
  @Override
  public StoreEditUseCase get() {
    return provideStoreEditUseCase(
        module,
        namePlateRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideStoreEditUseCaseFactory create(
      UseCaseModule module,
      Provider<StoreNamePlateRepository> namePlateRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new UseCaseModule_ProvideStoreEditUseCaseFactory(module, namePlateRepositoryProvider, appMemoryCachedRepositoryProvider, loginUseCaseProvider);
  }

  public static StoreEditUseCase provideStoreEditUseCase(
      UseCaseModule instance,
      StoreNamePlateRepository namePlateRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      LoginUseCase luc) {
    // A null return from the module method becomes a NullPointerException carrying this message
    // rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideStoreEditUseCase(namePlateRepository, appMemoryCachedRepository, luc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
