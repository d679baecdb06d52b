/*
 * Supplies a MemberAdditionRepository that the module builds from a PocketAliceClient, which is
 * taken from a provider on each get(); the static helper rejects a null result with a
 * NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository;

public final class RepositoryModule_ProvideMemberAdditionRepositoryFactory implements Factory<MemberAdditionRepository> {
  private final RepositoryModule module;

  /**
   * A Provider rather than a client, so the client is fetched at each get(), not once here.
   */
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public RepositoryModule_ProvideMemberAdditionRepositoryFactory(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.module = module;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  @Override
  public MemberAdditionRepository get() {
    return provideMemberAdditionRepository(module, pocketAliceClientProvider.get());
  }

  public static RepositoryModule_ProvideMemberAdditionRepositoryFactory create(
      RepositoryModule module, Provider<PocketAliceClient> pocketAliceClientProvider) {
    // Unchecked constructor call; a null module fails only inside provideMemberAdditionRepository.
    return new RepositoryModule_ProvideMemberAdditionRepositoryFactory(module, pocketAliceClientProvider);
  }

  public static MemberAdditionRepository provideMemberAdditionRepository(
      RepositoryModule instance, PocketAliceClient pocketAliceClient) {
    // Passes a non-null repository straight through; a null one raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideMemberAdditionRepository(pocketAliceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
