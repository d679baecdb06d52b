/*
 * When invoked, asks the held activity's presenter to refresh cart info, then the coupon count,
 * then additional member info, in that order. The dialog passed in is ignored.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.content.DialogInterface

class CartUpdateCallback(
    activity: BaseViewerActivity
) : (DialogInterface) -> Unit {

    private val activity = activity

    override fun invoke(p1: DialogInterface) {
        activity.presenter.updateCartInfo()
        activity.presenter.fetchCouponNumForUpdate()
        activity.presenter.fetchAdditionalMemberInfoForUpdate()
    }
}
