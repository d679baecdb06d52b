/*
 * Provides InvitationUseCaseImpl from the Android Application, an invitation repository and the
 * shared preferences repository. The three providers are held until get(), which resolves them in
 * constructor order for each new use case. create() offers a static route through providers, and
 * newInstance() one through resolved values.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository;

public final class InvitationUseCaseImpl_Factory implements Factory<InvitationUseCaseImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<InvitationRepository> invitationRepositoryProvider;

  /**
   * Supplies the SharedPreferencesRepository, the third constructor argument.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public InvitationUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.applicationProvider = applicationProvider;
    this.invitationRepositoryProvider = invitationRepositoryProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  @Override
  public InvitationUseCaseImpl get() {
    // Application is resolved first and shared preferences last, and each call repeats all three
    // lookups.
    return new InvitationUseCaseImpl(applicationProvider.get(), invitationRepositoryProvider.get(), sPrefRepProvider.get());
  }

  public static InvitationUseCaseImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new InvitationUseCaseImpl_Factory(applicationProvider, invitationRepositoryProvider, sPrefRepProvider);
  }

  /**
   * The shared preferences parameter here fills the same constructor slot that get() fills from
   * sPrefRepProvider.
   */
  public static InvitationUseCaseImpl newInstance(Application application,
      InvitationRepository invitationRepository,
      SharedPreferencesRepository sharedPreferencesRepository) {
    return new InvitationUseCaseImpl(application, invitationRepository, sharedPreferencesRepository);
  }
}
