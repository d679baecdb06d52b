/*
 * Supplies NoticeModalUseCaseImpl instances to Dagger from a single SharedPreferencesRepository
 * provider. get() resolves that provider on each call and passes the value to newInstance, and
 * from there to the constructor.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;

public final class NoticeModalUseCaseImpl_Factory implements Factory<NoticeModalUseCaseImpl> {
  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  public NoticeModalUseCaseImpl_Factory(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public NoticeModalUseCaseImpl get() {
    // Nothing is cached here, so each call builds a new NoticeModalUseCaseImpl.
    return newInstance(sharedPreferencesRepositoryProvider.get());
  }

  public static NoticeModalUseCaseImpl_Factory create(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new NoticeModalUseCaseImpl_Factory(sharedPreferencesRepositoryProvider);
  }

  /**
   * Builds directly from an already resolved repository, skipping the provider.
   */
  public static NoticeModalUseCaseImpl newInstance(
      SharedPreferencesRepository sharedPreferencesRepository) {
    return new NoticeModalUseCaseImpl(sharedPreferencesRepository);
  }
}
