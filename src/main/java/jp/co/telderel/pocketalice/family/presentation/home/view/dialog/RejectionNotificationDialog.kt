/*
 * Shows an untitled, full-screen notice from fragment_rejection_notification_dialog with a
 * positive button and a close button, and asks its Dialog not to be cancelable. The only click
 * handlers this class puts on the buttons are the two listeners supplied by the caller. When the
 * dialog is dismissed, onDismissListener is told once and then cleared.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class RejectionNotificationDialog : DialogFragment() {

    var onClickPositiveListener: View.OnClickListener? = null
    /**
     * Like the positive listener, this is read only in onCreateDialog; if it is null then, the
     * close button gets no handler from this class.
     */
    var onClickCloseButtonListener: View.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setCancelable(false)
        // Feature requests are accepted only before content is added, so this order is required.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_rejection_notification_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        val positiveButton: Button = dialog.findViewById(R.id.positiveButton)
        // A null listener here simply leaves the button without a click handler.
        positiveButton.setOnClickListener(this.onClickPositiveListener)

        val closeButton: CloseButtonForModal = dialog.findViewById(R.id.closeButton)
        closeButton.setOnClickListener(this.onClickCloseButtonListener)

        return dialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.let { it(dialog) }
        // Only this callback is released; both click listeners keep their references after
        // dismissal.
        this.onDismissListener = null
    }
}
