/*
 * Declares an activity-scoped Dagger subcomponent that injects SmileExchangeMenuActivity from
 * SmileExchangeMenuModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuActivity

/**
 * This component is separate from SmileExchangeComponent, so the menu and exchange screens each
 * hold their own activity-scoped instances.
 */
@ActivityScope
@Subcomponent(modules = [SmileExchangeMenuModule::class])
interface SmileExchangeMenuComponent {
    fun inject(smileExchangeMenuActivity: SmileExchangeMenuActivity)
}
