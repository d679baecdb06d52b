/*
 * Supplies IniFileDataRepositoryImpl from a single PocketAliceClient provider. create() or the
 * constructor stores it, and get() resolves it and passes the client to newInstance, which runs
 * the repository constructor.
 */
package jp.co.telderel.pocketalice.family.data.ini_file_data;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IniFileDataRepositoryImpl_Factory implements Factory<IniFileDataRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public IniFileDataRepositoryImpl_Factory(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public IniFileDataRepositoryImpl get() {
    return newInstance(pocketAliceClientProvider.get());
  }

  public static IniFileDataRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new IniFileDataRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  // Because this method is static, the repository can be built from an existing client without a
  // factory or provider, and the provider path in get() also ends here.
  public static IniFileDataRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new IniFileDataRepositoryImpl(pocketAliceClient);
  }
}
