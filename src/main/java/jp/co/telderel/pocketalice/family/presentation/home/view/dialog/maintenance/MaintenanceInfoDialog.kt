/*
 * Shows a full-screen, title-less maintenance notice whose message comes from the NOTICE_TEXT
 * fragment argument, passed through TextViewHelper.applyTag. The close button calls onDismiss
 * directly, which runs the caller's onDismissListener and then clears it.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class MaintenanceInfoDialog : DialogFragment() {
    var onDismissListener: ((DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(requireActivity())
        return alertDialog.apply {
            // The no-title feature must be requested before setContentView, which Android rejects
            // otherwise; after the content is set, the window is stretched to full screen over a
            // transparent background.
            this.window?.requestFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.fragment_maintenance_dialog)
            this.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            this.findViewById<CloseButtonForModal>(R.id.closeButton).run {
                this.setOnClickListener(onClickCloseButtonListener)
            }

            // 本文のノーティスを追加
            val noticeText = arguments?.getString(MaintenanceDialogBundleKey.NOTICE_TEXT.name, "")
            this.findViewById<TextView>(R.id.message).run {
                // getString returns the empty default when the key is absent, but with no
                // arguments at all noticeText is null and the non-null assertion throws.
                text = TextViewHelper.applyTag(noticeText!!)
            }
        }.also {
            AlertDialog.Builder(activity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.invoke(dialog)
        // Clearing the listener means it runs once and is no longer referenced after dismissal.
        this.onDismissListener = null
    }

    private val onClickCloseButtonListener = View.OnClickListener {
        onDismiss(dialog!!)
    }
}
