/*
 * Produces MemberAdditionRepositoryImpl for Dagger from a PocketAliceClient provider. The
 * constructor or create stores the provider, and each get call resolves it and wraps the result in
 * a new repository. newInstance does the same from a client passed in directly.
 */
package jp.co.telderel.pocketalice.family.data.member_addition;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;

public final class MemberAdditionRepositoryImpl_Factory implements Factory<MemberAdditionRepositoryImpl> {
  private final Provider<PocketAliceClient> clientProvider;

  public MemberAdditionRepositoryImpl_Factory(Provider<PocketAliceClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MemberAdditionRepositoryImpl get() {
    return new MemberAdditionRepositoryImpl(clientProvider.get());
  }

  public static MemberAdditionRepositoryImpl_Factory create(
      Provider<PocketAliceClient> clientProvider) {
    return new MemberAdditionRepositoryImpl_Factory(clientProvider);
  }

  public static MemberAdditionRepositoryImpl newInstance(PocketAliceClient client) {
    return new MemberAdditionRepositoryImpl(client);
  }
}
