/*
 * Creates a PushNotificationUseCase from a PushNotificationRepository, a LoginRepository, a
 * SharedPreferencesRepository and an AppMemoryCachedRepository. The stored UseCaseModule combines
 * them in its providePushNotificationUseCase. The factory holds only the module and the providers
 * and resolves them inside get(). It routes the call through the static helper, where a null
 * result from the module becomes a NullPointerException. Every input here is a repository, and
 * none is a use case.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase;

public final class UseCaseModule_ProvidePushNotificationUseCaseFactory
    implements Factory<PushNotificationUseCase> {
  /**
   * Called once per get(). A null module is stored without complaint and fails with
   * NullPointerException only on the first get().
   */
  private final UseCaseModule module;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvidePushNotificationUseCaseFactory(
      UseCaseModule module,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  /**
   * On each call, resolves the four providers in constructor order and passes them straight
   * through. The repository parameter of the static method receives the
   * PushNotificationRepository.
   */
  @Override
  public PushNotificationUseCase get() {
    return providePushNotificationUseCase(
        module,
        pushNotificationRepositoryProvider.get(),
        loginRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidePushNotificationUseCaseFactory create(
      UseCaseModule module,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new UseCaseModule_ProvidePushNotificationUseCaseFactory(
        module,
        pushNotificationRepositoryProvider,
        loginRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        appMemoryCachedRepositoryProvider);
  }

  /**
   * The module receives repository, loginRepository, sharedPreferencesRepository and
   * appMemoryCachedRepository in that order. Because checkNotNull hands back the same object when
   * it is non-null, callers get exactly what the module built.
   */
  public static PushNotificationUseCase providePushNotificationUseCase(
      UseCaseModule instance,
      PushNotificationRepository repository,
      LoginRepository loginRepository,
      SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return Preconditions.checkNotNull(
        instance.providePushNotificationUseCase(
            repository, loginRepository, sharedPreferencesRepository, appMemoryCachedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
