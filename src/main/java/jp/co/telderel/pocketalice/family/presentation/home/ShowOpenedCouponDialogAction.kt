/*
 * Callback that displays the opened-coupon dialog via the home activity's support fragment
 * manager.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.OpenedCouponDialog

internal class ShowOpenedCouponDialogAction(private val dialog: OpenedCouponDialog,
                                                  private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The dialog class's simple name is its tag.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
