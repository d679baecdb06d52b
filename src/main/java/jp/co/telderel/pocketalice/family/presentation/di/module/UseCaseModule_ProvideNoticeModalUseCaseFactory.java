/*
 * Supplies NoticeModalUseCase instances to Dagger by resolving the SharedPreferencesRepository
 * Provider on each get() and passing it to UseCaseModule.provideNoticeModalUseCase through a
 * static helper that rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase;

public final class UseCaseModule_ProvideNoticeModalUseCaseFactory implements Factory<NoticeModalUseCase> {
  private final UseCaseModule module;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  public UseCaseModule_ProvideNoticeModalUseCaseFactory(UseCaseModule module,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public NoticeModalUseCase get() {
    // The repository Provider is called on every get(); no instance is kept between calls.
    return provideNoticeModalUseCase(module, sharedPreferencesRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideNoticeModalUseCaseFactory create(UseCaseModule module,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new UseCaseModule_ProvideNoticeModalUseCaseFactory(module, sharedPreferencesRepositoryProvider);
  }

  public static NoticeModalUseCase provideNoticeModalUseCase(UseCaseModule instance,
      SharedPreferencesRepository sharedPreferencesRepository) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoticeModalUseCase(sharedPreferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
