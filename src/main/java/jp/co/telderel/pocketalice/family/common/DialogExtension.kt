/*
 * Sizes a dialog's window to a fraction of the screen width, so 1080 px at 0.9 gives 972 px; a
 * dialog without a window is left as it is.
 */
package jp.co.telderel.pocketalice.family.common

import android.app.Dialog
import android.view.ViewGroup

/**
 * ダイアログの幅を画面幅に ratio を掛けた大きさにする（1.0 で画面幅いっぱい）。高さは内容に合わせる。
 */
fun fillWidthSpaceForDialog(dialog: Dialog, ratio: Double) {
    val screenWidth = dialog.context.resources.displayMetrics.widthPixels
    dialog.window?.setLayout((screenWidth * ratio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
