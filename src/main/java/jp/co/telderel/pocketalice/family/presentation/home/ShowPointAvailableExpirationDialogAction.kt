/*
 * Callback that shows the point availability expiration dialog using the home activity's support
 * fragment manager when invoked.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PointAvailableExpirationInformationDialog

internal class ShowPointAvailableExpirationDialogAction(private val dialog: PointAvailableExpirationInformationDialog,
                                                        private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The dialog's class simple name is passed as the tag.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
