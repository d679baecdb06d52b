/*
 * A full-screen dialog with a transparent background that warns points will expire, showing the
 * expiry string and point count with a positive button and a close button. onCreateDialog copies
 * the positive listener into its button, so the host must set it before creation. The EXPIRATION
 * string is required in the arguments, and POINT is read as an int. The close button and ordinary
 * dismissal both go through onDismiss, which runs the host listener once and then clears it.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class PointAvailableExpirationInformationDialog: DialogFragment() {
    /**
     * Read only in onCreateDialog. A null value leaves the button without a handler.
     */
    var onClickPositiveListener: View.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    private val onClickCloseButtonListener = View.OnClickListener {_ ->
        onDismiss(dialog as DialogInterface)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(this.requireActivity())
        // Must come before setContentView, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_point_available_expiration_information_dialog)

        // ダイアログのサイズやテーマの変更
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A missing arguments bundle or EXPIRATION string throws NullPointerException at !!.
        val bundle = arguments!!
        val strExpiration = bundle.getString(PointAvailableExpirationInformationDialogBundleKey.EXPIRATION.name)!!
        // getInt returns 0 when POINT is absent, so a missing count shows as 0 rather than
        // failing.
        val point = bundle.getInt(PointAvailableExpirationInformationDialogBundleKey.POINT.name)

        dialog.findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)
        // The expiry string and the point count as text fill the resource's two format arguments,
        // in that order.
        dialog.findViewById<TextView>(R.id.text).text = TextViewHelper.fromHtml(getString(R.string.home_point_available_expiration_modal_message, strExpiration, point.toString()))
        dialog.findViewById<CloseButtonForModal>(R.id.buttonClose).setOnClickListener(onClickCloseButtonListener)
        return dialog
    }

    override fun onStart() {
        // Sets the transparent background again on each start.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Called once and then cleared, so a repeated onDismiss does not notify the host twice.
        onDismissListener?.invoke(dialog)
        onDismissListener = null
    }
}
