/*
 * Supplies a HareImageRepository. get() resolves the Application, a TeldeRelClient, a
 * PocketAliceClient and a HareImageClient from four providers and passes them, with the module, to
 * provideHareImageRepository. That method calls the module and rejects null. Nothing built is
 * kept, so every get() repeats the four lookups and the module call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.HareImageClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;

public final class RepositoryModule_ProvideHareImageRepositoryFactory implements Factory<HareImageRepository> {
  /**
   * Holds the module that actually builds the repository; it is final, so it cannot be swapped
   * after construction.
   */
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  /**
   * Only a Provider is stored, so the client is looked up at get() time, not when this factory is
   * made.
   */
  private final Provider<HareImageClient> hareImageClientProvider;

  public RepositoryModule_ProvideHareImageRepositoryFactory(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<HareImageClient> hareImageClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.hareImageClientProvider = hareImageClientProvider;
  }

  @Override
  public HareImageRepository get() {
    // Providers are resolved left to right: application, then the TeldeRel, PocketAlice and
    // Hare image clients. This order must match the module method's parameters.
    return provideHareImageRepository(
        module, applicationProvider.get(), teldeRelClientProvider.get(), pocketAliceClientProvider.get(), hareImageClientProvider.get());
  }

  public static RepositoryModule_ProvideHareImageRepositoryFactory create(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<HareImageClient> hareImageClientProvider) {
    // There are no null checks here: a null provider surfaces as a NullPointerException from
    // get(), and a null module surfaces as one from provideHareImageRepository.
    return new RepositoryModule_ProvideHareImageRepositoryFactory(module, applicationProvider, teldeRelClientProvider, pocketAliceClientProvider, hareImageClientProvider);
  }

  public static HareImageRepository provideHareImageRepository(
      RepositoryModule instance,
      Application application,
      TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient,
      HareImageClient hareImageClient) {
    // Fails with a NullPointerException carrying this message when the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(instance.provideHareImageRepository(application, teldeRelClient, pocketAliceClient, hareImageClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
