/*
 * Builds an EditSenderRepository from a PocketAliceClient and a TeldeRelClient through
 * RepositoryModule.provideEditSenderRepository. The factory stores the module and both providers
 * when it is built. Each get() reads both providers and passes the clients to the static
 * provideEditSenderRepository, which calls the module and rejects a null result. No repository is
 * held between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;

/**
 * EditSenderRepository takes both clients, passed as PocketAliceClient then TeldeRelClient to
 * match the module method's parameter order.
 */
public final class RepositoryModule_ProvideEditSenderRepositoryFactory
    implements Factory<EditSenderRepository> {
  private final RepositoryModule module;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideEditSenderRepositoryFactory(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public EditSenderRepository get() {
    // Java evaluates these arguments left to right, so the PocketAliceClient provider is read
    // first. If it throws, the TeldeRelClient provider and the module are never reached.
    return provideEditSenderRepository(module, pocketAliceClientProvider.get(), teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideEditSenderRepositoryFactory create(
      RepositoryModule module,
      Provider<PocketAliceClient> pocketAliceClientProvider,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideEditSenderRepositoryFactory(module, pocketAliceClientProvider, teldeRelClientProvider);
  }

  public static EditSenderRepository provideEditSenderRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient,
      TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of returning null.
    return Preconditions.checkNotNull(
        instance.provideEditSenderRepository(pocketAliceClient, teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
