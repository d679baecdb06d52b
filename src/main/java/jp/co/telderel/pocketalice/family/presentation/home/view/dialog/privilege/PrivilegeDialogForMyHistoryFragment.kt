/*
 * Shows a full-screen, title-less dialog about privileges tied to a photo date, with a positive
 * button and a close button. The message is filled from a Date and an Int in the fragment
 * arguments. The date is formatted with a year-month-day pattern and the result goes through
 * TextViewHelper.fromHtml. The caller sets onClickPositiveListener and onDismissListener. Both are
 * cleared in onDismiss, which the close button calls directly.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Date
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class PrivilegeDialogForMyHistoryFragment : DialogFragment() {
    /**
     * This listener is read only once, when the dialog is built, so it must be assigned before the
     * dialog is shown; a later assignment never reaches the button.
     */
    var onClickPositiveListener: View.OnClickListener? = null
    var onDismissListener: ((DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(requireActivity())
        return alertDialog.apply {
            // The no-title feature has to be requested before setContentView, which Android
            // rejects otherwise.
            this.window?.requestFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.fragment_privilege_dialog_for_my_history)
            this.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // ボタンの設定
            this.findViewById<Button>(R.id.positiveButton).run {
                this.setOnClickListener(onClickPositiveListener)
            }
            this.findViewById<CloseButtonForModal>(R.id.buttonClose).run {
                this.setOnClickListener(onClickCloseButtonListener)
            }

            // 撮影日・特典数
            val takePhotoDate = arguments?.get(PrivilegeDialogBundleKey.TAKE_PHOTO_DATE.name) as Date?
            val privilegeNum = arguments?.get(PrivilegeDialogBundleKey.PRIVILEGE_NUM.name) as Int?
            val simpleDateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy年MM月dd日")
            this.findViewById<TextView>(R.id.message).run {
                // Needs a Date under TAKE_PHOTO_DATE: missing arguments or a missing key give
                // null, which format cannot take, and a value of another type fails the cast.
                text = TextViewHelper.fromHtml(
                    this@PrivilegeDialogForMyHistoryFragment.getString(
                        R.string.home_privilegeDialog_for_myHistory_message,
                        simpleDateFormat.format(takePhotoDate),
                        privilegeNum
                    )
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.invoke(dialog)
        this.onDismissListener = null
        // Both listeners are cleared so neither runs again or stays referenced after dismissal.
        this.onClickPositiveListener = null
    }

    private val onClickCloseButtonListener = View.OnClickListener {
        onDismiss(dialog!!)
    }
}
