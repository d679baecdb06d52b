/*
 * Declares an activity-scoped Dagger subcomponent that injects SmileHistoryActivity from
 * SmileHistoryModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity

@ActivityScope
@Subcomponent(modules = [SmileHistoryModule::class])
interface SmileHistoryComponent {
    /**
     * Dagger binds this method by parameter type, so the generic name activity has no effect and
     * SmileHistoryActivity is the target.
     */
    fun inject(activity: SmileHistoryActivity)
}
