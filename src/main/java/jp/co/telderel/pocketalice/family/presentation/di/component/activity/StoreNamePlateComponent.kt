/*
 * Dagger subcomponent that supplies StoreNamePlateActivity's dependencies from
 * StoreNamePlateModule and the parent graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity

@Subcomponent(modules = [StoreNamePlateModule::class])
@ActivityScope
interface StoreNamePlateComponent {
    /**
     * Only members visible on the StoreNamePlateActivity type are set.
     */
    fun inject(storeNamePlateActivity: StoreNamePlateActivity)
}
