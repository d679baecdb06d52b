/*
 * Shows a full-screen dialog with a transparent background that displays a size string taken from
 * its arguments; tapping OK calls an optional callback and then closes the dialog.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R

class ConfirmHareDownloadDialog : DialogFragment() {

    var tvSize: TextView? = null

    companion object {

        /**
         * Stores the size under the "Size" key, which onCreateDialog reads back to fill tv_size.
         */
        fun newInstance(size: String): ConfirmHareDownloadDialog = ConfirmHareDownloadDialog().also {
            val args = Bundle()
            args.putString("Size", size)
            it.arguments = args
        }
    }

    /**
     * This is a plain field and is not kept in arguments, so a recreated dialog has no callback
     * until the host sets it again.
     */
    var onClickOkListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // requestFeature has to be called before setContentView, so this order must stay.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_dialog_confirm_hare_download)
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvSize = dialog.findViewById(R.id.tv_size)
        val size = arguments?.getString("Size")
        tvSize?.text = size


        dialog.findViewById<FrameLayout>(R.id.btn_ok).setOnClickListener {
            onClickOkListener?.invoke()
            dialog.dismiss()
        }

        return dialog
    }
}
