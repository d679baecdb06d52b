/*
 * Callback that shows the my-history privilege dialog through the home activity's support fragment
 * manager when invoked.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege.PrivilegeDialogForMyHistoryFragment

internal class ShowMyHistoryPrivilegeDialogAction(private val dialog: PrivilegeDialogForMyHistoryFragment,
                                                  private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The tag is the dialog class's simple name.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
