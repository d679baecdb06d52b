/*
 * Builds a full-screen, untitled dialog from the fragment_member_resgister_merit_dialog layout
 * with a positive button and a close button. The caller sets onClickPositiveListener and
 * onDismissListener, onCreateDialog wires them onto the views, and the close button sends control
 * into onDismiss, which notifies the caller and then drops both listeners.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class RegisterMemberMeritDialogFragment : DialogFragment() {

    /**
     * This is read only once, in onCreateDialog, so it must be assigned before the dialog is
     * created; a later assignment never reaches the button.
     */
    var onClickPositiveListener: View.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Android refuses window feature requests once content is set, so this has to stay above
        // setContentView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_member_resgister_merit_dialog)
        // Full width and height with a transparent background let the layout draw its own frame
        // over the whole screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val closeButton: Button = dialog.findViewById(R.id.positiveButton)
        closeButton.setOnClickListener(this.onClickPositiveListener)

        val closeButtonForModal: CloseButtonForModal = dialog.findViewById(R.id.closeButton)
        closeButtonForModal.setOnClickListener(this.onClickCloseButtonListener)

        return dialog
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener already exists
     * when onCreateDialog attaches it.
     */
    private val onClickCloseButtonListener = View.OnClickListener {
        this.onDismiss(this.dialog!!)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.let { it(dialog) }
        // Clearing both listeners means a later repeated onDismiss call notifies no one again.
        this.onDismissListener = null
        this.onClickPositiveListener = null
    }
}
