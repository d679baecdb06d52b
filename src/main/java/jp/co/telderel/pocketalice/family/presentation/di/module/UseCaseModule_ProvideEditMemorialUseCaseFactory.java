/*
 * Builds an EditMemorialUseCase for Dagger by taking one value from each of seven dependency
 * providers and passing them, with the UseCaseModule, to the module's provideEditMemorialUseCase
 * method. The module and providers are fixed at construction, and the factory holds no other
 * state. Each get() call repeats the whole chain and keeps nothing between calls. A null result
 * from the module becomes a NullPointerException instead of reaching the caller.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideEditMemorialUseCaseFactory implements Factory<EditMemorialUseCase> {
  /**
   * Module instance whose provideEditMemorialUseCase method does the actual construction; the
   * static helper receives it as an explicit argument.
   */
  private final UseCaseModule module;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<EditSenderRepository> editSenderRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs; a
   * null provider or module is only noticed then, as a NullPointerException.
   */
  public UseCaseModule_ProvideEditMemorialUseCaseFactory(UseCaseModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.editSenderRepositoryProvider = editSenderRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public EditMemorialUseCase get() {
    // Java evaluates arguments left to right, so the seven providers are asked in the order shown,
    // and if any of them throws, the module method is never reached.
    return provideEditMemorialUseCase(module, loginRepositoryProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), editSenderRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), systemDataUseCaseProvider.get(), storeRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor; every provider type differs, so an argument in the wrong
   * position fails to compile rather than wiring the wrong dependency.
   */
  public static UseCaseModule_ProvideEditMemorialUseCaseFactory create(UseCaseModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new UseCaseModule_ProvideEditMemorialUseCaseFactory(module, loginRepositoryProvider, loginUseCaseProvider, storeUseCaseProvider, editSenderRepositoryProvider, appMemoryCachedRepositoryProvider, systemDataUseCaseProvider, storeRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the seven dependencies build the use case without wrapping
   * them in providers, while still applying the null check.
   */
  public static EditMemorialUseCase provideEditMemorialUseCase(UseCaseModule instance,
      LoginRepository loginRepository, LoginUseCase luc, StoreUseCase suc,
      EditSenderRepository editSenderRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, SystemDataUseCase sduc,
      StoreRepository storeRepository) {
    // checkNotNull returns a non-null value unchanged and otherwise throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideEditMemorialUseCase(loginRepository, luc, suc, editSenderRepository, appMemoryCachedRepository, sduc, storeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
