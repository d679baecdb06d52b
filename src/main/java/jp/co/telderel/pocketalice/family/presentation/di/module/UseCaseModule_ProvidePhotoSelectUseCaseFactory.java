/*
 * Supplies a PhotoSelectUseCase by handing four values to the module's providePhotoSelectUseCase:
 * a StoreUseCase, a HareImageUseCase, a KeImageUseCase and an AppMemoryCachedRepository, each
 * fetched from its own provider. Construction only records the module and the four providers. The
 * work happens in get(), which goes through the static method, so a null from the module surfaces
 * as a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvidePhotoSelectUseCaseFactory
    implements Factory<PhotoSelectUseCase> {
  private final UseCaseModule module;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> memoryCachedRepositoryProvider;

  public UseCaseModule_ProvidePhotoSelectUseCaseFactory(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<AppMemoryCachedRepository> memoryCachedRepositoryProvider) {
    this.module = module;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.memoryCachedRepositoryProvider = memoryCachedRepositoryProvider;
  }

  /**
   * Makes four provider lookups per call, left to right, before the module runs. For example, if
   * keImageUseCaseProvider throws, memoryCachedRepositoryProvider is not asked and no use case is
   * built.
   */
  @Override
  public PhotoSelectUseCase get() {
    return providePhotoSelectUseCase(
        module,
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        keImageUseCaseProvider.get(),
        memoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidePhotoSelectUseCaseFactory create(
      UseCaseModule module,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<AppMemoryCachedRepository> memoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvidePhotoSelectUseCaseFactory(
        module,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        keImageUseCaseProvider,
        memoryCachedRepositoryProvider);
  }

  /**
   * This static entry point works without a factory instance. The module's result is returned as
   * is when non-null and becomes a NullPointerException with the fixed message otherwise.
   */
  public static PhotoSelectUseCase providePhotoSelectUseCase(
      UseCaseModule instance,
      StoreUseCase suc,
      HareImageUseCase hiuc,
      KeImageUseCase kiuc,
      AppMemoryCachedRepository memcache) {
    return Preconditions.checkNotNull(
        instance.providePhotoSelectUseCase(suc, hiuc, kiuc, memcache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
