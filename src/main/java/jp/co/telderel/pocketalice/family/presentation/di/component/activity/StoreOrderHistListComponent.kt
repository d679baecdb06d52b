/*
 * Dagger subcomponent for StoreOrderHistListActivity, built from StoreOrderHistListModule and
 * extending ImageDownloadDialogFragmentComponentPlusable, whose declared methods Dagger implements
 * from this graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity

@Subcomponent(modules = [StoreOrderHistListModule::class])
@ActivityScope
interface StoreOrderHistListComponent: ImageDownloadDialogFragmentComponentPlusable {
    /**
     * Injects members visible on the StoreOrderHistListActivity type; they stay unset until this
     * runs.
     */
    fun inject(storeOrderHistListActivity: StoreOrderHistListActivity)
}
