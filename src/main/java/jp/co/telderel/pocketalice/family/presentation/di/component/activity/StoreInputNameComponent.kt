/*
 * Dagger subcomponent that injects StoreInputNameActivity from StoreInputNameModule and the
 * enclosing graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity

@Subcomponent(modules = [StoreInputNameModule::class])
@ActivityScope
interface StoreInputNameComponent {
    /**
     * Only the declared StoreInputNameActivity type decides which members get set.
     */
    fun inject(storeNamePlateActivity: StoreInputNameActivity)
}
