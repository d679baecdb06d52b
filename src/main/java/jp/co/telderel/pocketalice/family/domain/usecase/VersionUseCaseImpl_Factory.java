/*
 * Produces VersionUseCaseImpl objects for Dagger from a provider of the Android Application and a
 * VersionRepository provider. get() resolves both and builds a new use case on each call, while
 * newInstance() takes the two objects directly.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.version.VersionRepository;

public final class VersionUseCaseImpl_Factory implements Factory<VersionUseCaseImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VersionRepository> versionRepositoryProvider;

  public VersionUseCaseImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    // Only the references are stored; the Application is not requested until get().
    this.applicationProvider = applicationProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public VersionUseCaseImpl get() {
    // The Application provider is asked first and the VersionRepository provider second, following
    // the constructor parameter order, on every call.
    return new VersionUseCaseImpl(applicationProvider.get(), versionRepositoryProvider.get());
  }

  public static VersionUseCaseImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider) {
    return new VersionUseCaseImpl_Factory(applicationProvider, versionRepositoryProvider);
  }

  /**
   * Proxies {@link VersionUseCaseImpl#VersionUseCaseImpl(Application, VersionRepository)}.
   */
  public static VersionUseCaseImpl newInstance(
      Application application, VersionRepository versionRepository) {
    return new VersionUseCaseImpl(application, versionRepository);
  }
}
