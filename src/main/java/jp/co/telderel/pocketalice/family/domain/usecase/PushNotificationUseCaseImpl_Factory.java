/*
 * Builds PushNotificationUseCaseImpl objects for Dagger from four providers: the push notification
 * repository, the login repository, the shared preferences repository and the in-memory cached
 * repository. The providers are stored once, through the constructor or create(), and are only
 * read when get() is called. Building the factory therefore creates none of the dependencies yet.
 * newInstance() is the path without providers, for callers that already hold the four objects.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository;

public final class PushNotificationUseCaseImpl_Factory
    implements Factory<PushNotificationUseCaseImpl> {
  /**
   * The four provider fields are final and never reassigned, so one factory hands the same sources
   * to every get() call.
   */
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public PushNotificationUseCaseImpl_Factory(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    // No null check is made here. A null provider is only noticed when get() calls it and a
    // NullPointerException is thrown.
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public PushNotificationUseCaseImpl get() {
    // Each call makes a new use case object and asks every provider once, in parameter order. The
    // four parameter types all differ, so an argument swapped by mistake would fail to compile
    // rather than mix up repositories.
    return new PushNotificationUseCaseImpl(
        pushNotificationRepositoryProvider.get(),
        loginRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static PushNotificationUseCaseImpl_Factory create(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new PushNotificationUseCaseImpl_Factory(
        pushNotificationRepositoryProvider,
        loginRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        appMemoryCachedRepositoryProvider);
  }

  /**
   * Proxies {@link PushNotificationUseCaseImpl#PushNotificationUseCaseImpl(PushNotificationRepository,
   * LoginRepository, SharedPreferencesRepository, AppMemoryCachedRepository)}.
   */
  public static PushNotificationUseCaseImpl newInstance(
      PushNotificationRepository pushNotificationRepository,
      LoginRepository loginRepository,
      SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return new PushNotificationUseCaseImpl(
        pushNotificationRepository,
        loginRepository,
        sharedPreferencesRepository,
        appMemoryCachedRepository);
  }
}
