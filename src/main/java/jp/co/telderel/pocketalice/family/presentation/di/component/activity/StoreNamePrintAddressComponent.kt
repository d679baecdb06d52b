/*
 * Dagger subcomponent that injects StoreNamePrintAddressActivity with bindings from
 * StoreNamePrintAddressModule and the parent component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressActivity

@Subcomponent(modules = [StoreNamePrintAddressModule::class])
@ActivityScope
interface StoreNamePrintAddressComponent {
    /**
     * ActivityScope objects are shared for as long as this component instance is kept.
     */
    fun inject(storeNamePrintAddressActivity: StoreNamePrintAddressActivity)
}
