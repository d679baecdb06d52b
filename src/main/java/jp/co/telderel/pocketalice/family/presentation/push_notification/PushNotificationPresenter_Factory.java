/*
 * Creates PushNotificationPresenter instances for Dagger from two stored providers, one for
 * PushNotificationUseCase and one for LoginUseCase. get resolves both and calls the constructor.
 * create builds the factory from the providers, and newInstance builds a presenter from use cases
 * already in hand.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase;

public final class PushNotificationPresenter_Factory implements Factory<PushNotificationPresenter> {
  private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public PushNotificationPresenter_Factory(Provider<PushNotificationUseCase> pushNotificationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider) {
    this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public PushNotificationPresenter get() {
    // The providers are resolved in argument order, push notification first and login second, and
    // every call returns a new presenter.
    return new PushNotificationPresenter(pushNotificationUseCaseProvider.get(), loginUseCaseProvider.get());
  }

  public static PushNotificationPresenter_Factory create(Provider<PushNotificationUseCase> pushNotificationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider) {
    return new PushNotificationPresenter_Factory(pushNotificationUseCaseProvider, loginUseCaseProvider);
  }

  public static PushNotificationPresenter newInstance(PushNotificationUseCase pushNotificationUseCase, LoginUseCase loginUseCase) {
    return new PushNotificationPresenter(pushNotificationUseCase, loginUseCase);
  }
}
