/*
 * Supplies a stateless singleton dialog callback whose invoke takes a dialog and performs no
 * action.
 */
package jp.co.telderel.pocketalice.family.presentation.baseViewerActivity

import android.content.DialogInterface

object AddWebViewModalKeepInstanceCallback : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
    }
}
