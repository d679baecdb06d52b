/*
 * Shows a full-screen dialog with close, edit-order and no-edit-order buttons. The two order
 * buttons run listeners the caller supplies through the setters. The listeners are read only once,
 * when onCreateDialog builds the dialog, so the setters must be called before the dialog is shown.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

class SelectEditAddOrderFragment : DialogFragment() {

    /**
     * If this is still null when the dialog is built, tapping the edit-order button does nothing.
     */
    private var onClickEditOrderButtonListener: View.OnClickListener? = null
    private var onClickNoEditOrderButtonListener: View.OnClickListener? = null

    fun setOnClickEditOrderButtonListener(listener: View.OnClickListener?) {
        onClickEditOrderButtonListener = listener
    }

    fun setOnClickNoEditOrderButtonListener(listener: View.OnClickListener?) {
        onClickNoEditOrderButtonListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_select_edit_add_order)
        // The zero color is transparent, so the window adds no background of its own.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // 閉じるボタン
        val closeButton = dialog.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener {
            this.dismiss()
        }
        // 注文編集ボタン
        val editOrderButton = dialog.findViewById<Button>(R.id.editOrderButton)
        // Only the close button dismisses the dialog itself. A caller's listener must call dismiss
        // if the dialog should close.
        editOrderButton.setOnClickListener(onClickEditOrderButtonListener)
        // 注文編集なしボタン
        val noEditOrderButton = dialog.findViewById<Button>(R.id.noEditOrderButton)
        noEditOrderButton.setOnClickListener(onClickNoEditOrderButtonListener)

        // ステータスバーエリアがあるデバイスでは高さを取得してダミーViewの高さとする
        if (Build.VERSION.SDK_INT > 19) {
            // If the fragment is detached, activity is null and the dummy view keeps its layout
            // height.
            val statusHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            val dummyView = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
            statusHeight?.let { dummyView.layoutParams.height = it }
        }
        return dialog
    }

}
