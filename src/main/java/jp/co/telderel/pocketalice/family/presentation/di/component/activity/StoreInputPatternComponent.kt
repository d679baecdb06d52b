/*
 * Dagger subcomponent that injects StoreInputPatternActivity using StoreInputPatternModule and the
 * parent graph's bindings.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity

@Subcomponent(modules = [StoreInputPatternModule::class])
@ActivityScope
interface StoreInputPatternComponent {
    /**
     * The activity's injected members stay unset until this is called.
     */
    fun inject(storeNamePlateActivity: StoreInputPatternActivity)
}
