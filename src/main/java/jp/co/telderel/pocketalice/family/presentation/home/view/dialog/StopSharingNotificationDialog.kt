/*
 * Shows an untitled, full-screen notice from fragment_stop_sharing_notification_dialog with a
 * positive button and a close button, and asks its Dialog not to be cancelable. Both buttons run
 * only listeners the caller sets before onCreateDialog runs. On dismissal, onDismissListener is
 * called and then set to null.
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

class StopSharingNotificationDialog : DialogFragment() {

    var onClickPositiveListener: View.OnClickListener? = null
    /**
     * This is taken once, during onCreateDialog; assigning it after the dialog exists has no
     * effect on the close button.
     */
    var onClickCloseButtonListener: View.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setCancelable(false)
        // This must stay before setContentView, since window features cannot be requested after
        // content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_stop_sharing_notification_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        val positiveButton: Button = dialog.findViewById(R.id.positiveButton)
        // If onClickPositiveListener is still null at this point, the button has no click handler.
        positiveButton.setOnClickListener(this.onClickPositiveListener)

        val closeButton: CloseButtonForModal = dialog.findViewById(R.id.closeButton)
        closeButton.setOnClickListener(this.onClickCloseButtonListener)

        return dialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.let { it(dialog) }
        // After one notification the callback is gone, so repeated dismissals do not call it
        // again; the click listeners are not cleared.
        this.onDismissListener = null
    }

}
