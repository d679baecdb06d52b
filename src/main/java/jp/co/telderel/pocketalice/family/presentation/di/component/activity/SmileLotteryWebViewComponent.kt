/*
 * Dagger subcomponent that builds the dependency graph for SmileLotteryWebViewActivity from
 * SmileLotteryWebViewModule plus whatever its parent graph exposes.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewActivity

@Subcomponent(modules = [SmileLotteryWebViewModule::class])
@ActivityScope
interface SmileLotteryWebViewComponent {
    /**
     * Sets the activity's injected members, so call it before any of them is read.
     */
    fun inject(smileLotteryWebViewActivity: SmileLotteryWebViewActivity)
}
