/*
 * Supplies an IniFileDataRepository. get() fetches a PocketAliceClient from its provider and hands
 * it, with the stored module, to provideIniFileDataRepository, which calls the module and turns a
 * null result into a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository;

public final class RepositoryModule_ProvideIniFileDataRepositoryFactory implements Factory<IniFileDataRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideIniFileDataRepositoryFactory(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public IniFileDataRepository get() {
    // Every call repeats the provider lookup and the module call, because this factory keeps no
    // repository of its own.
    return provideIniFileDataRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideIniFileDataRepositoryFactory create(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    // Equivalent to the constructor; a null argument is stored as is and only fails once get()
    // dereferences it.
    return new RepositoryModule_ProvideIniFileDataRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static IniFileDataRepository provideIniFileDataRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    return Preconditions.checkNotNull(instance.provideIniFileDataRepository(pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
