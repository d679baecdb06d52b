/*
 * Works the same way as the longer merit dialog but inflates
 * fragment_member_resgister_merit_short_dialog. Positive clicks go to the caller's
 * onClickPositiveListener. The close button calls onDismiss on this fragment, and onDismiss tells
 * onDismissListener before both listeners are released.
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

class RegisterMemberMeritShortDialogFragment : DialogFragment() {

    /**
     * This is copied onto the button inside onCreateDialog, so it has to be set before the dialog
     * is shown; if it is null there, the positive button gets no handler.
     */
    var onClickPositiveListener: View.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // The feature request must come before setContentView, because Android rejects it once
        // content exists.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_member_resgister_merit_short_dialog)
        // MATCH_PARENT on both axes plus the transparent drawable hand the whole screen to the
        // layout.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val closeButton: Button = dialog.findViewById(R.id.positiveButton)
        closeButton.setOnClickListener(this.onClickPositiveListener)

        val closeButtonForModal: CloseButtonForModal = dialog.findViewById(R.id.closeButton)
        closeButtonForModal.setOnClickListener(this.onClickCloseButtonListener)

        return dialog
    }

    /**
     * This is created with the fragment itself, so it is non-null by the time onCreateDialog uses
     * it.
     */
    private val onClickCloseButtonListener = View.OnClickListener {
        this.onDismiss(this.dialog!!)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller is told only after the base class has handled the dismissal, and then both
        // listeners are nulled, so a second onDismiss reaches no callback.
        super.onDismiss(dialog)
        this.onDismissListener?.let { it(dialog) }
        this.onDismissListener = null
        this.onClickPositiveListener = null
    }
}
