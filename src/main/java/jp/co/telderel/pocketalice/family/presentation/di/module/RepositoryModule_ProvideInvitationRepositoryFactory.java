/*
 * Bridges to the module's provideInvitationRepository. get() fetches a TeldeRelClient and then a
 * PocketAliceClient from two stored providers and passes both, with the module, to the static
 * provideInvitationRepository, which rejects a null result. No repository is kept between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository;

/**
 * Supplies the InvitationRepository, which takes both the TeldeRel and PocketAlice clients.
 */
public final class RepositoryModule_ProvideInvitationRepositoryFactory implements Factory<InvitationRepository> {
  /**
   * Module that performs the construction; it is fixed at construction time.
   */
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  /**
   * Stored as a Provider, so each get() asks for the client anew.
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideInvitationRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public InvitationRepository get() {
    // The argument order must match provideInvitationRepository(teldeRelClient,
    // pocketAliceClient). Both providers are called on every get().
    return provideInvitationRepository(module, teldeRelClientProvider.get(), pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideInvitationRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    // There are no argument checks, so a null provider leads to a NullPointerException only when
    // get() calls it.
    return new RepositoryModule_ProvideInvitationRepositoryFactory(module, teldeRelClientProvider, pocketAliceClientProvider);
  }

  public static InvitationRepository provideInvitationRepository(
      RepositoryModule instance,
      TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient) {
    // A null from the module becomes a NullPointerException carrying this message, so get() never
    // returns null; a non-null repository is passed through unchanged.
    return Preconditions.checkNotNull(instance.provideInvitationRepository(teldeRelClient, pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
