/*
 * Builds HareImageRepositoryImpl from four providers: three clients and the Android Application.
 * The constructor and create() store the providers without calling them. get() resolves all four
 * in field order and passes them to newInstance, the only place in this class that calls the
 * repository constructor. Code that already holds the four objects can call newInstance directly.
 */
package jp.co.telderel.pocketalice.family.data.hare_image;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.HareImageClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HareImageRepositoryImpl_Factory implements Factory<HareImageRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<HareImageClient> hareImageClientProvider;

  // The Application is supplied through a provider like the clients, so it is looked up on each
  // get() rather than when the factory is built.
  private final Provider<Application> applicationProvider;

  public HareImageRepositoryImpl_Factory(Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<HareImageClient> hareImageClientProvider,
      Provider<Application> applicationProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.hareImageClientProvider = hareImageClientProvider;
    this.applicationProvider = applicationProvider;
  }

  // Every call constructs a fresh repository. An exception from any provider's get() aborts the
  // call, and providers after the failing one are not called.
  @Override
  public HareImageRepositoryImpl get() {
    return newInstance(teldeRelClientProvider.get(), pocketAliceClientProvider.get(), hareImageClientProvider.get(), applicationProvider.get());
  }

  public static HareImageRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<HareImageClient> hareImageClientProvider,
      Provider<Application> applicationProvider) {
    return new HareImageRepositoryImpl_Factory(teldeRelClientProvider, pocketAliceClientProvider, hareImageClientProvider, applicationProvider);
  }

  public static HareImageRepositoryImpl newInstance(TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient, HareImageClient hareImageClient,
      Application application) {
    return new HareImageRepositoryImpl(teldeRelClient, pocketAliceClient, hareImageClient, application);
  }
}
