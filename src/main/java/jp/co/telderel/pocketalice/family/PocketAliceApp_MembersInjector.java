/*
 * Fills the four injectable fields of a PocketAliceApp instance through Dagger's MembersInjector
 * contract. The providers are stored at construction, directly or through create, and are only
 * resolved when injectMembers runs. That method asks each provider for a value once and passes it
 * to the matching static inject method. Those static methods assign the field directly, so they
 * can also set a single dependency on their own.
 */
package jp.co.telderel.pocketalice.family;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;

import okhttp3.OkHttpClient;

public final class PocketAliceApp_MembersInjector implements MembersInjector<PocketAliceApp> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<InformationUseCase> informationUseCaseProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public PocketAliceApp_MembersInjector(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.informationUseCaseProvider = informationUseCaseProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  public static MembersInjector<PocketAliceApp> create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<InformationUseCase> informationUseCaseProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new PocketAliceApp_MembersInjector(
        loginUseCaseProvider,
        informationUseCaseProvider,
        okHttpClientProvider,
        sPrefRepProvider);
  }

  @Override
  public void injectMembers(PocketAliceApp instance) {
    // Providers are resolved in this fixed order, once each per injectMembers call, so a provider
    // that builds new objects gives every injected app its own instances.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectInformationUseCase(instance, informationUseCaseProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectSPrefRep(instance, sPrefRepProvider.get());
  }

  public static void injectLoginUseCase(PocketAliceApp instance, LoginUseCase loginUseCase) {
    // Plain field assignment, so these fields must be reachable from this package; a null instance
    // throws NullPointerException here, and a null value is stored as is.
    instance.loginUseCase = loginUseCase;
  }

  public static void injectInformationUseCase(PocketAliceApp instance,
      InformationUseCase informationUseCase) {
    instance.informationUseCase = informationUseCase;
  }

  public static void injectOkHttpClient(PocketAliceApp instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectSPrefRep(PocketAliceApp instance,
      SharedPreferencesRepository sPrefRep) {
    instance.sPrefRep = sPrefRep;
  }
}
