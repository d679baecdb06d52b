/*
 * Produces an EditSenderUseCase from the same seven dependency types used for the memorial edit,
 * in the same order: login repository, login and store use cases, edit-sender and in-memory cache
 * repositories, system-data use case and store repository. get() resolves each provider once per
 * call and passes the values with the UseCaseModule to provideEditSenderUseCase. Only the module
 * and providers are kept, so nothing is reused between calls. A null from the module is rejected
 * with a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideEditSenderUseCaseFactory implements Factory<EditSenderUseCase> {
  /**
   * Target of every build; the module method, not this factory, decides how the use case is put
   * together.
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
   * Only records its arguments; resolving a provider here would create dependencies before
   * anything asks for an EditSenderUseCase.
   */
  public UseCaseModule_ProvideEditSenderUseCaseFactory(UseCaseModule module,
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
  public EditSenderUseCase get() {
    // Providers are called in this exact left-to-right order, and an exception from any of them
    // stops the chain before the module method runs.
    return provideEditSenderUseCase(module, loginRepositoryProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), editSenderRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), systemDataUseCaseProvider.get(), storeRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor with identical parameter order; since each provider type is
   * distinct, a misplaced argument is a compile error.
   */
  public static UseCaseModule_ProvideEditSenderUseCaseFactory create(UseCaseModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new UseCaseModule_ProvideEditSenderUseCaseFactory(module, loginRepositoryProvider, loginUseCaseProvider, storeUseCaseProvider, editSenderRepositoryProvider, appMemoryCachedRepositoryProvider, systemDataUseCaseProvider, storeRepositoryProvider);
  }

  /**
   * Usable without providers when all seven values are already at hand; it goes through the same
   * null check as get().
   */
  public static EditSenderUseCase provideEditSenderUseCase(UseCaseModule instance,
      LoginRepository loginRepository, LoginUseCase luc, StoreUseCase suc,
      EditSenderRepository editSenderRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, SystemDataUseCase sduc,
      StoreRepository storeRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideEditSenderUseCase(loginRepository, luc, suc, editSenderRepository, appMemoryCachedRepository, sduc, storeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
