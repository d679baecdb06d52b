/*
 * Shows a full-screen dialog listing the okurisaki_list of the SyohinListItem passed in its
 * arguments under SYOHIN_INFO_KEY.name. onAttach stores the host Activity, and onCreateDialog
 * later uses it to build an OkurisakiListAdapter for the ListView. If mActivity is null, the list
 * stays empty. On API levels above 19, a dummy view is sized to the status bar height.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

class OkurisakiListFragment : DialogFragment() {

    /**
     * Set in onAttach, which runs before onCreateDialog, and read there to get the adapter's
     * context.
     */
    var mActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val dialog = Dialog(context)
        // ダイアログの見た目と各Viewの配置を設定
        dialog.setContentView(R.layout.fragment_okurisaki_list)
        // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // ✕ボタンクリック処理
        val closeButton = dialog.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener {
            this.dismiss()
        }
        // SyohinListItem取得
        val syohinListItem = arguments?.getSerializable(OkurisakiListFragmentBundleKey.SYOHIN_INFO_KEY.name) as SyohinListItem

        // リストデータ取得
        val okurisakiListItems = syohinListItem.okurisaki_list

        // ListViewにセット
        mActivity?.let {
            val listView = dialog.findViewById<ListView>(R.id.okurisakiListView)
            // The adapter gets the application context from the stored Activity rather than the
            // dialog's context.
            listView.adapter = OkurisakiListAdapter(it.applicationContext, okurisakiListItems)
        }

        // ステータスバーエリアがあるデバイスでは高さを取得してダミーViewの高さとする
        if (Build.VERSION.SDK_INT > 19) {
            // This is null when the fragment is not attached. The dummy view then keeps the height
            // set in the layout.
            val statusHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            val dummyView = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
            statusHeight?.let { dummyView.layoutParams.height = it }
        }
        return dialog
    }

}
