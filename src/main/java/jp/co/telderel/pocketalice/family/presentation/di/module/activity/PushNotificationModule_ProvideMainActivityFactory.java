/*
 * Supplies the push-notification view from PushNotificationModule. The factory holds no state
 * beyond the module, and get forwards to the static provideMainActivity, which rejects null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationContract;

public final class PushNotificationModule_ProvideMainActivityFactory implements Factory<PushNotificationContract.View> {
  private final PushNotificationModule module;

  public PushNotificationModule_ProvideMainActivityFactory(PushNotificationModule module) {  
    this.module = module;
  }

  @Override
  public PushNotificationContract.View get() {  
    return provideMainActivity(module);
  }

  /**
   * create is equivalent to calling the constructor with the same module.
   */
  public static PushNotificationModule_ProvideMainActivityFactory create(PushNotificationModule module) {  
    return new PushNotificationModule_ProvideMainActivityFactory(module);
  }

  /**
   * Proxies {@link PushNotificationModule#provideMainActivity()}.
   */
  public static PushNotificationContract.View provideMainActivity(PushNotificationModule instance) {  
    // Throws NullPointerException with this message when the module returns null, so no null view
    // is injected.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
