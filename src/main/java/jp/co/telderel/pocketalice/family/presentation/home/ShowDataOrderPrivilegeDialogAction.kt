/*
 * Callback that displays the data-order privilege dialog through the home activity's support
 * fragment manager.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.PrivilegeDialogForDataOrderFragment

internal class ShowDataOrderPrivilegeDialogAction(private val dialog: PrivilegeDialogForDataOrderFragment,
                                                  private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The tag comes from the dialog class's simple name.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
