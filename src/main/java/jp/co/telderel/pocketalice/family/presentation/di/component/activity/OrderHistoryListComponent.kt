/*
 * Declares an activity-scoped Dagger subcomponent that injects OrderHistoryListActivity from
 * OrderHistoryListModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity

@ActivityScope
@Subcomponent(modules = [OrderHistoryListModule::class])
interface OrderHistoryListComponent : ImageDownloadDialogFragmentComponentPlusable {
    fun inject(orderHistoryListActivity: OrderHistoryListActivity)
}
