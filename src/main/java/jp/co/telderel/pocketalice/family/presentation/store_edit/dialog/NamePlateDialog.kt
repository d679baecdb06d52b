/*
 * Shows the name-plate choices in a dialog: once the layout is set, the close button dismisses it
 * and the list is filled by NamePlateListAdapter. Tapping a row calls changeChosenItem, whose
 * consumer forwards the index to refreshEvent and then dismisses the dialog, so one tap both picks
 * a plate and closes.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.ImageButton
import android.widget.ListView

import io.reactivex.functions.Consumer

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.fillWidthSpaceForDialog
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.presentation.store_edit.adapter.NamePlateListAdapter

/**
 * お名前プレート
 */

// モーダルの大きさを決めるのに使う
const val PER_WIDTH = 1.0

class NamePlateDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = 0,
        private val list: List<ProductPlateModel>,
        private val refreshEvent: Consumer<Int>
) : Dialog(context, themeResId){

    /**
     * These lazy lookups resolve on first use, which must come after setContentView in onCreate.
     */
    private val buttonClose: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonClose) }
    private val listViewNamePlate: ListView by lazy { findViewById<ListView>(R.id.listViewNamePlate) }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("NamePlateDialog", "on focus changed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.store_name_plate_dialog)
        init()
    }

    private fun init() {
        fillWidthSpaceForDialog(this, PER_WIDTH)

        // 閉じる
        buttonClose.setOnClickListener {
            dismiss()
        }

        // リストビュー生成
        listViewNamePlate.adapter = NamePlateListAdapter(context, list, Consumer {
            refreshEvent.accept(it)
            dismiss()
        })

        // 項目をクリックした場合は選択を切り替える
        listViewNamePlate.setOnItemClickListener { _, _, position, _ ->
            (listViewNamePlate.adapter as NamePlateListAdapter).changeChosenItem(position)
        }
    }
}
