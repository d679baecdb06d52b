/*
 * Provides the login screen's Dagger bindings. The LoginActivity held by the module is bound as
 * LoginContract.View, and LoginPresenter is built from that view, four use cases and the
 * SharedPreferencesRepository. Both providers are activity-scoped, so one component instance
 * yields a single presenter and reuses it for every injection.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginContract
import jp.co.telderel.pocketalice.family.presentation.login.LoginPresenter

@Module
class LoginModule(private val activity: LoginActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): LoginContract.View {
        return activity
    }

    @Provides
    @ActivityScope
    fun provideLoginPresenter(
            loginView: LoginContract.View,
            loginUseCase: LoginUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            systemDataUseCase: SystemDataUseCase,
            invitationUseCase: InvitationUseCase,
            sPrefRep: SharedPreferencesRepository): LoginContract.Presenter{
        // Argument order must line up with the LoginPresenter constructor. A new dependency needs
        // both a provider parameter, which Dagger fills by type, and an argument at the matching
        // position here.
        return LoginPresenter(
                loginView,
                loginUseCase,
                basePresenterUseCase,
                systemDataUseCase,
                invitationUseCase,
                sPrefRep)
    }
}
