/*
 * A full-screen, non-cancelable approval notification has a positive button and a close button,
 * and both handlers come from the owner. The owner sets the listeners before the dialog is built.
 * Dismissal runs the optional dismiss callback once and then forgets it.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View.OnClickListener
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class ApprovalNotificationDialog : DialogFragment() {

    var onDismissListener: ((DialogInterface) -> Unit)? = null
    var onClickPositiveListener: OnClickListener? = null
    var onClickCloseButtonListener: OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // This turns off both back-key and touch-outside cancellation, so closing is left to the
        // button handlers or to the owner.
        dialog.setCancelable(false)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_approval_notification_dialog)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Both button listeners are read while the dialog is built, so they must be set
        // beforehand; a null listener leaves that button without a handler.
        dialog.findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)
        dialog.findViewById<CloseButtonForModal>(R.id.closeButton).setOnClickListener(onClickCloseButtonListener)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
        // The callback is cleared after one call, so a later dismissal runs nothing unless the
        // owner sets a listener again.
        onDismissListener = null
    }

}
