/*
 * Listener passed wherever a DialogInterface callback is expected; it does nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.content.DialogInterface

internal object AgreementConfirmDismissListener : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {}
}
