/*
 * Declares an activity-scoped Dagger subcomponent that injects OrderHistoryConfirmActivity from
 * OrderHistoryConfirmModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.activity

import dagger.Subcomponent

import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity

@ActivityScope
@Subcomponent(modules = [OrderHistoryConfirmModule::class])
interface OrderHistoryConfirmComponent : StorePurchaseConfirmImagePreviewFragmentComponentPlusable {
    fun inject(orderHistoryConfirmActivity: OrderHistoryConfirmActivity)
}
