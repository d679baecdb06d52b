/*
 * Callback that shows the given after-agreement explanation dialog through the home activity's
 * support fragment manager.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AfterAgreementExplanationDialog

internal class ShowAfterAgreementExplanationDialogAction(private val dialog: AfterAgreementExplanationDialog,
                                                         private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The tag is the dialog's class simple name.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
