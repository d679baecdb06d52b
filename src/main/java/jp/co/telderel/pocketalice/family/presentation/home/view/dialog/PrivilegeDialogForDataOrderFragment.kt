/*
 * A full-screen privilege dialog shows a message that embeds a photo date taken from the fragment
 * arguments. It has a positive button supplied by the owner and a close button that routes to
 * onDismiss. The owner must put a Date under the TAKE_PHOTO_DATE key and set the listeners before
 * the dialog is created. On dismissal, the dismiss callback runs once and both listener fields are
 * cleared.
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
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import java.util.Date

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege.PrivilegeDialogBundleKey
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class PrivilegeDialogForDataOrderFragment : DialogFragment() {

    var onDismissListener: ((DialogInterface) -> Unit)? = null

    /**
     * This is read only in onCreateDialog, so it must be set before the dialog is built.
     */
    var onClickPositiveListener: OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_privilege_dialog_for_data_order)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)
        dialog.findViewById<CloseButtonForModal>(R.id.closeButton).setOnClickListener(onClickCloseButtonListener)

        // The argument is looked up by the enum constant's name. Because the value is formatted
        // below, the arguments must carry a Date under that key.
        val takePhotoDate = arguments?.get(PrivilegeDialogBundleKey.TAKE_PHOTO_DATE.name) as Date?

        val dateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy年MM月dd日")
        dialog.findViewById<TextView>(R.id.message).apply {
            // The pattern gives a four-digit year, a two-digit month and a two-digit day, each
            // followed by its Japanese unit character. The string resource is a format string that
            // takes this one argument, and its result is parsed as HTML so that markup in the
            // resource renders as styled text.
            val html = getString(
                R.string.home_privilegeDialog_for_dataOrder_message,
                dateFormat.format(takePhotoDate)
            )
            text = TextViewHelper.fromHtml(html)
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
        onDismissListener = null
        // A dialog recreated after this point gets a null positive listener unless the owner sets
        // one again.
        onClickPositiveListener = null
    }

    private val onClickCloseButtonListener = OnClickListener {
        onDismiss(dialog as DialogInterface)
    }
}
