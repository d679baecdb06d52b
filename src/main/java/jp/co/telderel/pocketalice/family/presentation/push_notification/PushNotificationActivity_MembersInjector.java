/*
 * Assigns the PushNotificationContract.Presenter field of a PushNotificationActivity from a stored
 * Provider, acting as that activity's Dagger MembersInjector. injectMembers resolves the provider
 * and delegates to a static setter, which other code can also call with a presenter it already
 * holds.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationActivity_MembersInjector implements MembersInjector<PushNotificationActivity> {
  private final Provider<PushNotificationContract.Presenter> pushNotificationPresenterProvider;

  public PushNotificationActivity_MembersInjector(Provider<PushNotificationContract.Presenter> pushNotificationPresenterProvider) {
    this.pushNotificationPresenterProvider = pushNotificationPresenterProvider;
  }

  public static MembersInjector<PushNotificationActivity> create(Provider<PushNotificationContract.Presenter> pushNotificationPresenterProvider) {
    return new PushNotificationActivity_MembersInjector(pushNotificationPresenterProvider);
  }

  @Override
  public void injectMembers(PushNotificationActivity instance) {
    injectPushNotificationPresenter(instance, pushNotificationPresenterProvider.get());
  }

  public static void injectPushNotificationPresenter(PushNotificationActivity instance, PushNotificationContract.Presenter pushNotificationPresenter) {
    // This is a plain field write with no check, so a null presenter is stored as is, and the
    // field must be reachable from this package.
    instance.pushNotificationPresenter = pushNotificationPresenter;
  }
}
