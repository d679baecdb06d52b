/*
 * Creates a PushNotificationRepository on demand: get() obtains the client from the provider. The
 * static proxy then runs the module's provider method and throws NullPointerException with a fixed
 * message if it returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository;

/**
 * Builds PushNotificationRepository from a TeldeRelClient. The field is named
 * smileExchangeClientProvider, but it holds the same TeldeRelClient type the other repositories
 * take.
 */
public final class RepositoryModule_ProvidePushNotificationRepositoryFactory implements Factory<PushNotificationRepository> {
  private final RepositoryModule module;

  /**
   * Not dereferenced until get(), so a failing provider only shows up when a repository is
   * actually requested.
   */
  private final Provider<TeldeRelClient> smileExchangeClientProvider;

  public RepositoryModule_ProvidePushNotificationRepositoryFactory(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    this.module = module;
    this.smileExchangeClientProvider = smileExchangeClientProvider;
  }

  @Override
  public PushNotificationRepository get() {  
    // Nothing is cached here: every get() repeats both the provider lookup and the module call, so
    // any reuse of repositories comes from the module or the provider passed in.
    return providePushNotificationRepository(module, smileExchangeClientProvider.get());
  }

  public static RepositoryModule_ProvidePushNotificationRepositoryFactory create(RepositoryModule module, Provider<TeldeRelClient> smileExchangeClientProvider) {
    return new RepositoryModule_ProvidePushNotificationRepositoryFactory(module, smileExchangeClientProvider);
  }

  /** Proxies {@link RepositoryModule#providePushNotificationRepository(TeldeRelClient)} */
  public static PushNotificationRepository providePushNotificationRepository(RepositoryModule instance, TeldeRelClient smileExchangeClient) {
    return Preconditions.checkNotNull(instance.providePushNotificationRepository(smileExchangeClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
