/*
 * Produces an InformationUseCase by fetching an InformationRepository, a LoginUseCase, a
 * SmilePointUseCase and an AppMemoryCachedRepository from their providers and passing them to
 * UseCaseModule.provideInformationUseCase. Construction only records the providers, and the
 * dependencies are resolved on each get() call. The static helper rejects a null result from the
 * module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.information.InformationRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;

public final class UseCaseModule_ProvideInformationUseCaseFactory
    implements Factory<InformationUseCase> {
  private final UseCaseModule module;

  private final Provider<InformationRepository> informationRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Stores the four providers without calling them, so nothing is resolved until get().
   */
  public UseCaseModule_ProvideInformationUseCaseFactory(
      UseCaseModule module,
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.informationRepositoryProvider = informationRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public InformationUseCase get() {
    // Every get() makes a fresh module call. The four providers are asked left to right in
    // argument order, and an exception from any of them stops the rest.
    return provideInformationUseCase(
        module,
        informationRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        smilePointUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideInformationUseCaseFactory create(
      UseCaseModule module,
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvideInformationUseCaseFactory(
        module,
        informationRepositoryProvider,
        loginUseCaseProvider,
        smilePointUseCaseProvider,
        appMemoryCachedRepositoryProvider);
  }

  /**
   * Passes the dependencies straight through in the same order and throws NullPointerException
   * with the message below if the module returns null. Callers that already hold the objects can
   * use this directly instead of going through providers.
   */
  public static InformationUseCase provideInformationUseCase(
      UseCaseModule instance,
      InformationRepository informationRepository,
      LoginUseCase luc,
      SmilePointUseCase spuc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return Preconditions.checkNotNull(
        instance.provideInformationUseCase(
            informationRepository, luc, spuc, appMemoryCachedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
