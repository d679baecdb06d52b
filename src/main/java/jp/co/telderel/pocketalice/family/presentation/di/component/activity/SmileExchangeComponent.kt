/*
 * Declares an activity-scoped Dagger subcomponent that injects SmileExchangeActivity from
 * SmileExchangeModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity

@ActivityScope
@Subcomponent(modules = [SmileExchangeModule::class])
interface SmileExchangeComponent {
    /**
     * Dagger checks at build time that every injected dependency of SmileExchangeActivity has a
     * binding here or in an ancestor.
     */
    fun inject(smileExchangeActivity: SmileExchangeActivity)
}
