/*
 * Wires three providers into the module's provideKeImageRepository. get() reads the Application,
 * then the PocketAliceClient, then the KeImageClient, left to right, and the static helper calls
 * the module and throws a NullPointerException if it returns null. Nothing is stored besides the
 * module and the providers, so every get() repeats the lookups and the module call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.KeImageClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;

/**
 * Supplies the KeImageRepository from the application, the PocketAliceClient and the
 * KeImageClient. Unlike the Hare image repository, it takes no TeldeRelClient.
 */
public final class RepositoryModule_ProvideKeImageRepositoryFactory implements Factory<KeImageRepository> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<KeImageClient> keImageClientProvider;

  public RepositoryModule_ProvideKeImageRepositoryFactory(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<KeImageClient> keImageClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.keImageClientProvider = keImageClientProvider;
  }

  @Override
  public KeImageRepository get() {
    // Argument order follows provideKeImageRepository(application, pocketAliceClient,
    // keImageClient); each parameter has a different type, so a misordered call would not compile.
    return provideKeImageRepository(
        module, applicationProvider.get(), pocketAliceClientProvider.get(), keImageClientProvider.get());
  }

  public static RepositoryModule_ProvideKeImageRepositoryFactory create(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<KeImageClient> keImageClientProvider) {
    // Stores the four arguments without null checks.
    return new RepositoryModule_ProvideKeImageRepositoryFactory(module, applicationProvider, pocketAliceClientProvider, keImageClientProvider);
  }

  public static KeImageRepository provideKeImageRepository(
      RepositoryModule instance,
      Application application,
      PocketAliceClient pocketAliceClient,
      KeImageClient keImageClient) {
    // A non-null module result passes straight back to get(); a null one fails here with this
    // message.
    return Preconditions.checkNotNull(instance.provideKeImageRepository(application, pocketAliceClient, keImageClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
