/*
 * Supplies a shared dialog callback whose invoke ignores the dialog and does nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.content.DialogInterface

object AddWebViewModalCallback : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        // 何もしない
    }
}
