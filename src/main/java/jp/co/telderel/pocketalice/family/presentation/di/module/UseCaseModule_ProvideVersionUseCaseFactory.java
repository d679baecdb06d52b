/*
 * Supplies VersionUseCase to Dagger: get() resolves the Application and then the
 * VersionRepository, and passes both to UseCaseModule.provideVersionUseCase, whose result must not
 * be null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.version.VersionRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.VersionUseCase;

public final class UseCaseModule_ProvideVersionUseCaseFactory
    implements Factory<VersionUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<VersionRepository> versionRepositoryProvider;

  public UseCaseModule_ProvideVersionUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public VersionUseCase get() {
    // Neither argument is cached by this factory; each call fetches both from their providers
    // again.
    return provideVersionUseCase(module,
        applicationProvider.get(),
        versionRepositoryProvider.get());
  }

  /**
   * Does the same as calling the constructor, and each call yields a separate factory.
   */
  public static UseCaseModule_ProvideVersionUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    return new UseCaseModule_ProvideVersionUseCaseFactory(module,
        applicationProvider,
        versionRepositoryProvider);
  }

  public static VersionUseCase provideVersionUseCase(UseCaseModule instance,
      Application application, VersionRepository versionRepository) {
    // If the module returns null, Dagger's checkNotNull throws a NullPointerException with the
    // message below instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideVersionUseCase(application, versionRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
