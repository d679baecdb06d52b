/*
 * Builds an AnnounceUseCase from an AnnounceRepository and a SharedPreferencesRepository through
 * UseCaseModule. The constructor and create only store the module and the two providers. Each get
 * call then resolves both providers and hands the results, with the module, to the static
 * provideAnnounceUseCase. That method forwards them to the module and throws if it gets null back.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase;

public final class UseCaseModule_ProvideAnnounceUseCaseFactory implements Factory<AnnounceUseCase> {
  private final UseCaseModule module;

  private final Provider<AnnounceRepository> announceRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  public UseCaseModule_ProvideAnnounceUseCaseFactory(UseCaseModule module,
      Provider<AnnounceRepository> announceRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.module = module;
    this.announceRepositoryProvider = announceRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public AnnounceUseCase get() {
    // Providers are resolved in argument order, announce repository first, and again on every
    // call, so any caching rests with the providers and the module.
    return provideAnnounceUseCase(module, announceRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideAnnounceUseCaseFactory create(UseCaseModule module,
      Provider<AnnounceRepository> announceRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new UseCaseModule_ProvideAnnounceUseCaseFactory(module, announceRepositoryProvider, sharedPreferencesRepositoryProvider);
  }

  public static AnnounceUseCase provideAnnounceUseCase(UseCaseModule instance,
      AnnounceRepository announceRepo, SharedPreferencesRepository sharedPreferencesRepo) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null; otherwise the same object is returned unchanged.
    return Preconditions.checkNotNull(instance.provideAnnounceUseCase(announceRepo, sharedPreferencesRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
