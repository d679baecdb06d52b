/*
 * Callback that shows the maintenance information dialog using the home activity's support
 * fragment manager.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance.MaintenanceInfoDialog

internal class ShowMaintenanceInfoDialogAction(private val dialog: MaintenanceInfoDialog,
                                               private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The dialog's class simple name serves as its tag.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
