/*
 * A full-screen dialog with a transparent background that gives a photo data expiration date, with
 * reserve, extend and close buttons. onCreateDialog copies the two button listeners into the
 * views, so the host must set them before the dialog is created. The expiration string must be in
 * the arguments under the EXPIRATION key, or creation throws. The close button and any other
 * dismissal both go through onDismiss, which runs the host's listener once and then clears it.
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
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class PhotoDataAvailableExpirationInformationDialog: DialogFragment() {
    /**
     * Read only in onCreateDialog. If it is null, the button gets no handler.
     */
    var onClickReserveListener: View.OnClickListener? = null
    var onClickExtendListener: View.OnClickListener? = null
    /**
     * Called on dismiss and then cleared, so a second onDismiss does not call it again.
     */
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    /**
     * Closing goes through onDismiss, so the host listener runs just as it does for other
     * dismissals.
     */
    private val onClickCloseButtonListener = View.OnClickListener {_ ->
        onDismiss(dialog as DialogInterface)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(this.requireActivity())
        // The title feature has to be requested before setContentView, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_photo_data_available_expiration_information_dialog)

        // ダイアログのサイズやテーマの変更
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A transparent window background lets the layout draw without the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The arguments and the EXPIRATION string are both required, and a missing one throws
        // NullPointerException at !!.
        val bundle = arguments!!
        val strExpiration = bundle.getString(PhotoDataAvailableExpirationInformationDialogBundleKey.EXPIRATION.name)!!

        dialog.findViewById<Button>(R.id.reserveButton).setOnClickListener(onClickReserveListener)
        dialog.findViewById<Button>(R.id.extendButton).setOnClickListener(onClickExtendListener)
        // The expiration string fills the message resource's placeholder, and the formatted text
        // goes through TextViewHelper.fromHtml before it is shown.
        dialog.findViewById<TextView>(R.id.text).text = TextViewHelper.fromHtml(getString(R.string.home_photo_order_expiration_modal_message, strExpiration))
        dialog.findViewById<CloseButtonForModal>(R.id.buttonClose).setOnClickListener(onClickCloseButtonListener)

        return dialog
    }

    override fun onStart() {
        // Sets the transparent background again each time the dialog starts.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the framework's handling in super, then drops the reference so the host
        // lambda is not kept.
        onDismissListener?.invoke(dialog)
        onDismissListener = null
    }

}
