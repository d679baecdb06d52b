/*
 * A dialog callback that does nothing when invoked.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.content.DialogInterface

internal object AddWebViewModalListener : ((DialogInterface) -> Unit) {
    override fun invoke(di: DialogInterface) {

    }
}
