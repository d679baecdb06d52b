/*
 * Dagger subcomponent that injects StoreNamePrintSelectFontActivity from
 * StoreNamePrintSelectFontModule and the enclosing graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity

@Subcomponent(modules = [StoreNamePrintSelectFontModule::class])
@ActivityScope
interface StoreNamePrintSelectFontComponent {
    /**
     * The activity must call this before using any injected member.
     */
    fun inject(storeNamePrintSelectFontActivity: StoreNamePrintSelectFontActivity)
}
