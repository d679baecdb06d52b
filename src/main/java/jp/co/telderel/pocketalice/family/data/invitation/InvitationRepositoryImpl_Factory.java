/*
 * Builds InvitationRepositoryImpl from a TeldeRelClient and a PocketAliceClient. The constructor
 * and create() keep the two providers, and get() resolves them and passes both to newInstance,
 * which calls the repository constructor.
 */
package jp.co.telderel.pocketalice.family.data.invitation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InvitationRepositoryImpl_Factory implements Factory<InvitationRepositoryImpl> {
  private final Provider<TeldeRelClient> teldeRelClientProvider;

  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public InvitationRepositoryImpl_Factory(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.teldeRelClientProvider = teldeRelClientProvider;
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  // Providers are resolved left to right, TeldeRelClient first, so if that provider throws, the
  // PocketAliceClient provider is never called. Each call returns a new repository.
  @Override
  public InvitationRepositoryImpl get() {
    return newInstance(teldeRelClientProvider.get(), pocketAliceClientProvider.get());
  }

  public static InvitationRepositoryImpl_Factory create(
      Provider<TeldeRelClient> teldeRelClientProvider,
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new InvitationRepositoryImpl_Factory(teldeRelClientProvider, pocketAliceClientProvider);
  }

  // Argument order mirrors the repository constructor, and the two types differ, so swapping them
  // is a compile error.
  public static InvitationRepositoryImpl newInstance(TeldeRelClient teldeRelClient,
      PocketAliceClient pocketAliceClient) {
    return new InvitationRepositoryImpl(teldeRelClient, pocketAliceClient);
  }
}
