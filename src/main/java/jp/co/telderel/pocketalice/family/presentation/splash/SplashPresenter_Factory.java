/*
 * Creates splash presenters from a view, an invitation use case, a shared preferences repository
 * and a base presenter use case. The constructor and create() only keep the four providers. get()
 * resolves each provider once per call, left to right, and passes the results to newInstance,
 * which calls the presenter constructor. Each get() therefore builds a fresh presenter, while
 * whether its dependencies are shared depends on how their providers are scoped.
 */
package jp.co.telderel.pocketalice.family.presentation.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.View> splashViewProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  /**
   * The presenter receives this repository directly, alongside the view and the two use cases.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public SplashPresenter_Factory(Provider<SplashContract.View> splashViewProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.splashViewProvider = splashViewProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(splashViewProvider.get(), invitationUseCaseProvider.get(), sPrefRepProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.View> splashViewProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new SplashPresenter_Factory(splashViewProvider, invitationUseCaseProvider, sPrefRepProvider, basePresenterUseCaseProvider);
  }

  /**
   * The parameter order must match the SplashPresenter constructor: view, invitation use case,
   * preferences repository, then base use case.
   */
  public static SplashPresenter newInstance(SplashContract.View splashView,
      InvitationUseCase invitationUseCase, SharedPreferencesRepository sPrefRep,
      BasePresenterUseCase basePresenterUseCase) {
    return new SplashPresenter(splashView, invitationUseCase, sPrefRep, basePresenterUseCase);
  }
}
