/*
 * Supplies an InvitationUseCase that UseCaseModule builds from the Application, an
 * InvitationRepository and a SharedPreferencesRepository. The three providers are stored at
 * construction and queried only when get() runs, after which the module's result is checked for
 * null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;

public final class UseCaseModule_ProvideInvitationUseCaseFactory
    implements Factory<InvitationUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<InvitationRepository> invitationRepositoryProvider;

  /**
   * Supplies the SharedPreferencesRepository that the module receives as sPrefRep, its third
   * argument.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public UseCaseModule_ProvideInvitationUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.invitationRepositoryProvider = invitationRepositoryProvider;
    this.sPrefRepProvider = sPrefRepProvider;
  }

  @Override
  public InvitationUseCase get() {
    // Resolves the application, the invitation repository and the preferences repository in that
    // order on every call, and nothing is cached between calls.
    return provideInvitationUseCase(
        module,
        applicationProvider.get(),
        invitationRepositoryProvider.get(),
        sPrefRepProvider.get());
  }

  public static UseCaseModule_ProvideInvitationUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new UseCaseModule_ProvideInvitationUseCaseFactory(
        module, applicationProvider, invitationRepositoryProvider, sPrefRepProvider);
  }

  /**
   * A null from the module call becomes a NullPointerException with the message below, so this
   * path never hands a null InvitationUseCase to the class being injected.
   */
  public static InvitationUseCase provideInvitationUseCase(
      UseCaseModule instance,
      Application application,
      InvitationRepository invitationRepository,
      SharedPreferencesRepository sPrefRep) {
    return Preconditions.checkNotNull(
        instance.provideInvitationUseCase(application, invitationRepository, sPrefRep),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
