/*
 * Builds a RegisterCartModelUseCase from a StoreUseCase, a HareImageRepository and a
 * KeImageRepository through the stored UseCaseModule's provideRegisterCartModelUseCase. Providers
 * stay unresolved until get(), which fetches one value from each. It then delegates to the static
 * method, which rejects a null module result with a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideRegisterCartModelUseCaseFactory
    implements Factory<RegisterCartModelUseCase> {
  private final UseCaseModule module;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<KeImageRepository> keImageRepositoryProvider;

  public UseCaseModule_ProvideRegisterCartModelUseCaseFactory(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider) {
    this.module = module;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.keImageRepositoryProvider = keImageRepositoryProvider;
  }

  /**
   * Looks up StoreUseCase, then HareImageRepository, then KeImageRepository. An exception from an
   * earlier provider skips the later ones.
   */
  @Override
  public RegisterCartModelUseCase get() {
    return provideRegisterCartModelUseCase(
        module,
        storeUseCaseProvider.get(),
        hareImageRepositoryProvider.get(),
        keImageRepositoryProvider.get());
  }

  /**
   * Returns a new, independent factory each time. It shares the given provider objects but has no
   * state of its own beyond them.
   */
  public static UseCaseModule_ProvideRegisterCartModelUseCaseFactory create(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider) {
    return new UseCaseModule_ProvideRegisterCartModelUseCaseFactory(
        module, storeUseCaseProvider, hareImageRepositoryProvider, keImageRepositoryProvider);
  }

  /**
   * Static, so it can be called with already-built dependencies and no factory. hiRepo and keiRepo
   * reach the module in that order, after suc.
   */
  public static RegisterCartModelUseCase provideRegisterCartModelUseCase(
      UseCaseModule instance,
      StoreUseCase suc,
      HareImageRepository hiRepo,
      KeImageRepository keiRepo) {
    return Preconditions.checkNotNull(
        instance.provideRegisterCartModelUseCase(suc, hiRepo, keiRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
