/*
 * Supplies the push-notification presenter from PushNotificationModule using a push-notification
 * use case and a login use case. No view provider is stored here, so the module method receives
 * only the two use cases. Each get call resolves both providers and hands them to
 * providePushNotificationPresenter, which calls the module and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationContract;

public final class PushNotificationModule_ProvidePushNotificationPresenterFactory implements Factory<PushNotificationContract.Presenter> {
  private final PushNotificationModule module;

  private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public PushNotificationModule_ProvidePushNotificationPresenterFactory(PushNotificationModule module,
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {  
    this.module = module;
    this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public PushNotificationContract.Presenter get() {  
    // Both providers are queried on every get call, push-notification first and then login,
    // matching the module method's parameter order.
    return providePushNotificationPresenter(module, pushNotificationUseCaseProvider.get(), loginUseCaseProvider.get());
  }

  public static PushNotificationModule_ProvidePushNotificationPresenterFactory create(PushNotificationModule module, Provider<PushNotificationUseCase> pushNotificationUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider) {  
    return new PushNotificationModule_ProvidePushNotificationPresenterFactory(module, pushNotificationUseCaseProvider, loginUseCaseProvider);
  }

  public static PushNotificationContract.Presenter providePushNotificationPresenter(PushNotificationModule instance, PushNotificationUseCase puc, LoginUseCase lUc) {  
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePushNotificationPresenter(puc, lUc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
