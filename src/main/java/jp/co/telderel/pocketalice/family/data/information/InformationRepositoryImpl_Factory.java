/*
 * Supplies InformationRepositoryImpl, whose only dependency is a PocketAliceClient. The
 * constructor and create() keep the provider, and get() fetches the client and delegates to
 * newInstance.
 */
package jp.co.telderel.pocketalice.family.data.information;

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
public final class InformationRepositoryImpl_Factory implements Factory<InformationRepositoryImpl> {
  private final Provider<PocketAliceClient> pocketAliceClientProvider;

  public InformationRepositoryImpl_Factory(Provider<PocketAliceClient> pocketAliceClientProvider) {
    this.pocketAliceClientProvider = pocketAliceClientProvider;
  }

  // The repository is not cached: each call runs the provider and the constructor once, yielding a
  // distinct object.
  @Override
  public InformationRepositoryImpl get() {
    return newInstance(pocketAliceClientProvider.get());
  }

  public static InformationRepositoryImpl_Factory create(
      Provider<PocketAliceClient> pocketAliceClientProvider) {
    return new InformationRepositoryImpl_Factory(pocketAliceClientProvider);
  }

  public static InformationRepositoryImpl newInstance(PocketAliceClient pocketAliceClient) {
    return new InformationRepositoryImpl(pocketAliceClient);
  }
}
