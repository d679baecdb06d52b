/*
 * Dialog callback that asks the activity's presenter to refresh the cart info, then the coupon
 * count.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.content.DialogInterface

internal class UpdateCartInfoListener(private val activity: BaseActivity) : ((DialogInterface) -> Unit) {
    override fun invoke(di: DialogInterface) {
        activity.presenter.updateCartInfo()
        activity.presenter.fetchCouponNumForUpdate()
    }
}
