/*
 * A full-screen, untitled dialog with a transparent window shows the after-agreement explanation
 * layout and wires its positive button to a listener supplied by the owner. Every key press is
 * swallowed, and dismissal is passed on to the owner's callback.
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

class AfterAgreementExplanationDialog : DialogFragment() {

    /**
     * This has no default value, so the owner must assign it before the dialog is dismissed, or
     * onDismiss throws UninitializedPropertyAccessException.
     */
    lateinit var onDismissListener: (DialogInterface) -> Unit
    var onClickPositiveListener: OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_after_agreement_eplanation_dialog)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The listener is read only once, here, so the owner must set onClickPositiveListener
        // before the dialog is created; later assignments never reach the button.
        dialog.findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)

        // Consume every key so the dialog can't be closed with the back key
        dialog.setOnKeyListener { _, _, _ -> return@setOnKeyListener true }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener(dialog)
    }

}
