/*
 * Wraps UseCaseModule.providesKeImageUseCase as a Dagger Factory for KeImageUseCase. get()
 * resolves a SystemDataUseCase, a KeImageRepository and an AppMemoryCachedRepository from their
 * Providers. The static providesKeImageUseCase then passes them to the module and rejects a null
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvidesKeImageUseCaseFactory
    implements Factory<KeImageUseCase> {
  private final UseCaseModule module;

  /**
   * This input is another use case, so building a KeImageUseCase may first build a
   * SystemDataUseCase through this provider.
   */
  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<KeImageRepository> keImageRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Only stores the four references; nothing is resolved until get().
   */
  public UseCaseModule_ProvidesKeImageUseCaseFactory(UseCaseModule module,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.keImageRepositoryProvider = keImageRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public KeImageUseCase get() {
    // Providers are called in parameter order on every call, and this factory keeps no instance
    // between calls.
    return providesKeImageUseCase(module,
        systemDataUseCaseProvider.get(),
        keImageRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesKeImageUseCaseFactory create(UseCaseModule module,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvidesKeImageUseCaseFactory(module,
        systemDataUseCaseProvider,
        keImageRepositoryProvider,
        appMemoryCachedRepositoryProvider);
  }

  /**
   * The name uses "provides" to match the module method it calls. The static form lets a caller
   * that already has resolved dependencies skip the factory and keep the null check.
   */
  public static KeImageUseCase providesKeImageUseCase(UseCaseModule instance,
      SystemDataUseCase systemDataUseCase, KeImageRepository keImageRepository,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return Preconditions.checkNotNull(
        instance.providesKeImageUseCase(systemDataUseCase, keImageRepository, appMemoryCachedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
