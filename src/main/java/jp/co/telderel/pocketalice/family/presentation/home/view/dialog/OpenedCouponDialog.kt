/*
 * A full-screen, untitled dialog shows the opened-coupon layout, and its close button triggers the
 * owner's dismissal callback. onDismiss fires that optional callback once and then clears it. It
 * runs both when the fragment is dismissed and when the close button is tapped.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View.OnClickListener
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class OpenedCouponDialog : DialogFragment() {

    var onDismissListener: ((DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_opened_coupon_dialog)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The listener is a property initialized at construction, so it is already non-null when
        // it is wired here.
        dialog.findViewById<CloseButtonForModal>(R.id.buttonClose).setOnClickListener(onClickCloseButtonListener)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
        // The callback is dropped after it runs, so a second call through the close button or a
        // real dismissal does nothing more.
        onDismissListener = null
    }

    /**
     * Although it is declared after onCreateDialog, this is set during construction. It passes the
     * fragment's current dialog to the onDismiss override above.
     */
    private val onClickCloseButtonListener = OnClickListener {
        onDismiss(dialog as DialogInterface)
    }
}
