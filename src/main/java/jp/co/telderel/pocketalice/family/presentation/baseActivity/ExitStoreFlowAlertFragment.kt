/*
 * Shows a full-screen dialog with a transparent background that asks whether to save progress
 * before leaving the store flow, with the save-until date filled into its message. The caller
 * creates it with newInstance, which puts the date into the arguments, and then sets the positive
 * and negative listeners before calling show. onCreateDialog reads those listener fields once,
 * when the dialog is built, so listeners assigned afterwards are not attached. The close button
 * dismisses the dialog through its DialogInterface without running either listener.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class ExitStoreFlowAlertFragment : DialogFragment() {

    var tvDate: TextView? = null
    var onClickPositiveListener: View.OnClickListener? = null
    var onClickNegativeListener: View.OnClickListener? = null
    private val onClickCloseButtonListener = View.OnClickListener {
        onDismiss(dialog as DialogInterface)
    }

    /**
     * Returns a new fragment instead of configuring this one, and passes the date through the
     * arguments Bundle rather than through a field.
     */
    fun newInstance(dateTempSave: String?): ExitStoreFlowAlertFragment {
        return ExitStoreFlowAlertFragment().apply {
            val bundle = Bundle()
            bundle.putString("KEY_DATE_SAVE_TEMP_SAVE", dateTempSave)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button listeners are not kept when the system recreates this fragment (on rotation,
        // for example), so a recreated alert closes instead of showing buttons that do nothing.
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_exit_store_flow_alert)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A null listener leaves that button with no click action.
        dialog.findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)
        dialog.findViewById<Button>(R.id.negativeButton).setOnClickListener(onClickNegativeListener)
        val closeButton = dialog.findViewById<CloseButtonForModal>(R.id.closeButton)
        tvDate = dialog.findViewById(R.id.tvDate)

        // If newInstance was not used, or was given null, this value is null and is still passed
        // as the format argument of the message resource.
        val dateTempSave = arguments?.getString("KEY_DATE_SAVE_TEMP_SAVE")
        tvDate?.also {
            it.text = String.format(getString(R.string.exit_store_flow_alert_text, dateTempSave))
        }

        closeButton.setButtonText(getString(R.string.exit_store_flow_alert_cancel_button))
        closeButton.setOnClickListener(onClickCloseButtonListener)
        return dialog
    }
}
