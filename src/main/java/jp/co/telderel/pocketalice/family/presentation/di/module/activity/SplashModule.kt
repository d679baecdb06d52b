/*
 * Builds the splash screen's Dagger bindings around one SplashActivity instance. The activity is
 * exposed as the splash contract's View. The presenter is built from that View plus the invitation
 * use case, the shared-preferences repository and the base presenter use case, which other modules
 * must supply.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity
import jp.co.telderel.pocketalice.family.presentation.splash.SplashContract
import jp.co.telderel.pocketalice.family.presentation.splash.SplashPresenter

@Module
class SplashModule(private val activity: SplashActivity) {

    /**
     * Dagger resolves splashView through provideMainActivity below, and the presenter receives the
     * same activity. ActivityScope keeps one presenter per component instance.
     */
    @Provides
    @ActivityScope
    fun provideSplashPresenter(
        splashView: SplashContract.View,
        invitationUseCase: InvitationUseCase,
        sPrefRep: SharedPreferencesRepository,
        basePresenterUseCase: BasePresenterUseCase
    ): SplashContract.Presenter = SplashPresenter(
        splashView,
        invitationUseCase,
        sPrefRep,
        basePresenterUseCase
    )

    /**
     * Since the module takes a constructor argument, Dagger cannot create it; the component must
     * be handed an instance built with the activity.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): SplashContract.View = activity
}
