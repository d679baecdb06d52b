/*
 * Declares an activity-scoped Dagger subcomponent that injects LoginActivity from LoginModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity

@ActivityScope
@Subcomponent(modules = [LoginModule::class])
interface LoginComponent {

    /**
     * Calling this again on the same activity assigns its injected fields again from this graph.
     */
    fun inject(loginActivity: LoginActivity)
}
