/*
 * Callback that shows the supplied agreement confirmation dialog on the home activity's support
 * fragment manager.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AgreementConfirmDialog

internal class ShowAgreementConfirmDialogAction(private val dialog: AgreementConfirmDialog,
                                                private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The dialog class's simple name is used as its tag.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
