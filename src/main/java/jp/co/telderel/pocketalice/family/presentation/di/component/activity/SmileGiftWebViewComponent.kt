/*
 * Declares an activity-scoped Dagger subcomponent that injects SmileGiftWebViewActivity from
 * SmileGiftWebViewModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewActivity

@ActivityScope
@Subcomponent(modules = [SmileGiftWebViewModule::class])
interface SmileGiftWebViewComponent {
    fun inject(smileGiftWebViewActivity: SmileGiftWebViewActivity)
}
