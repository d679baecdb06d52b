/*
 * Supplies SystemDataUseCaseImpl objects to Dagger from a single SystemDataRepository provider.
 * get() builds a new use case from the provider's value on each call, and newInstance() builds one
 * from a repository the caller already has.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository;

public final class SystemDataUseCaseImpl_Factory implements Factory<SystemDataUseCaseImpl> {
  private final Provider<SystemDataRepository> systemDataRepositoryProvider;

  public SystemDataUseCaseImpl_Factory(
      Provider<SystemDataRepository> systemDataRepositoryProvider) {
    this.systemDataRepositoryProvider = systemDataRepositoryProvider;
  }

  @Override
  public SystemDataUseCaseImpl get() {
    // The provider is asked once per call. Any sharing of the repository comes from the provider's
    // own binding, not from this factory.
    return new SystemDataUseCaseImpl(systemDataRepositoryProvider.get());
  }

  public static SystemDataUseCaseImpl_Factory create(
      Provider<SystemDataRepository> systemDataRepositoryProvider) {
    return new SystemDataUseCaseImpl_Factory(systemDataRepositoryProvider);
  }

  /** Proxies {@link SystemDataUseCaseImpl#SystemDataUseCaseImpl(SystemDataRepository)}. */
  public static SystemDataUseCaseImpl newInstance(
      SystemDataRepository systemDataRepository) {
    return new SystemDataUseCaseImpl(systemDataRepository);
  }
}
