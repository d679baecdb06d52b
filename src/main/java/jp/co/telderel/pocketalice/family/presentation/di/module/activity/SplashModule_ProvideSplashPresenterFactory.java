/*
 * Builds a SplashContract.Presenter from a view, an InvitationUseCase, a
 * SharedPreferencesRepository and a BasePresenterUseCase. Each get resolves these four providers
 * and passes the values, in that order, to SplashModule.provideSplashPresenter. The module and
 * providers are fixed at construction, and create is a static route to the same constructor. The
 * factory caches no presenter, so each get calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashContract;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter> {
    private final SplashModule module;
    /**
     * Supplies the view the presenter is built for, fetched anew on every get.
     */
    private final Provider<SplashContract.View> splashViewProvider;
    private final Provider<InvitationUseCase> invitationUseCaseProvider;
    /**
     * sPrefRepProvider supplies the SharedPreferencesRepository, which is the third argument to
     * the module.
     */
    private final Provider<SharedPreferencesRepository> sPrefRepProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

    public SplashModule_ProvideSplashPresenterFactory(SplashModule module, Provider<SplashContract.View> splashViewProvider, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<SharedPreferencesRepository> sPrefRepProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        this.module = module;
        this.splashViewProvider = splashViewProvider;
        this.invitationUseCaseProvider = invitationUseCaseProvider;
        this.sPrefRepProvider = sPrefRepProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    }

    @Override
    public SplashContract.Presenter get() {
        // Arguments are evaluated left to right: view, invitation use case, repository, base use
        // case. An exception from any provider prevents the ones after it from being called and
        // the presenter from being built.
        return provideSplashPresenter(module, splashViewProvider.get(), invitationUseCaseProvider.get(), sPrefRepProvider.get(), basePresenterUseCaseProvider.get());
    }

    public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module, Provider<SplashContract.View> splashViewProvider, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<SharedPreferencesRepository> sPrefRepProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        return new SplashModule_ProvideSplashPresenterFactory(module, splashViewProvider, invitationUseCaseProvider, sPrefRepProvider, basePresenterUseCaseProvider);
    }

    /**
     * The static form takes ready instances; the local name sharedPreferencesRepository is the
     * value that get takes from sPrefRepProvider.
     */
    public static SplashContract.Presenter provideSplashPresenter(SplashModule instance, SplashContract.View splashView, InvitationUseCase invitationUseCase, SharedPreferencesRepository sharedPreferencesRepository, BasePresenterUseCase basePresenterUseCase) {
        // A null presenter from the module raises a NullPointerException with this message, so
        // callers never see null.
        return Preconditions.checkNotNull(instance.provideSplashPresenter(splashView, invitationUseCase, sharedPreferencesRepository, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
