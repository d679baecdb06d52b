/*
 * Declares an activity-scoped Dagger subcomponent that injects NoAutoLoginWebViewActivity using
 * RegisterMemberWebViewActivityModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity

@ActivityScope
@Subcomponent(modules = [RegisterMemberWebViewActivityModule::class])
interface RegisterMemberWebViewActivityComponent {

    fun inject(noAutoLoginWebViewActivity: NoAutoLoginWebViewActivity)
}
