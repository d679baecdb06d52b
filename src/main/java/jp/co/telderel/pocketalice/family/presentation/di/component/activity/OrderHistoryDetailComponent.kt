/*
 * Declares an activity-scoped Dagger subcomponent that injects OrderHistoryDetailActivity from
 * OrderHistoryDetailModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity

@ActivityScope
@Subcomponent(modules = [OrderHistoryDetailModule::class])
interface OrderHistoryDetailComponent : ImageDownloadDialogFragmentComponentPlusable {
    fun inject(orderHistoryDetailActivity: OrderHistoryDetailActivity)
}
