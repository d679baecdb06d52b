/*
 * Renders a history list as one header view followed by one row per HistoryInfo entry;
 * createContents rebuilds every child on each call, while the header view is inflated once at
 * construction and reused across calls.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.HistoryInfo

class HistoryContentsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Wraps one inflated row and looks up its four TextViews by id once when built, so the view
     * passed in must contain all four ids.
     */
    private data class Row(
            val view: View,
            val date: TextView = view.findViewById(R.id.textViewDate),
            val point: TextView = view.findViewById(R.id.textViewSmile),
            val reason: TextView = view.findViewById(R.id.textViewReason),
            val body: TextView = view.findViewById(R.id.textViewBody)
    ) {
        fun setParams(item: HistoryInfo) {
            date.text = item.date
            point.text = item.point.toString()
            reason.text = item.reason
            body.text = item.body
        }
    }

    private val inflater = LayoutInflater.from(context)!!
    private val contentsLayout = R.layout.smile_exchange_history_list_contents
    private val headerLayout = R.layout.smile_exchange_history_list_header

    // ここは、contentsをremoveしても値が保持されることを祈りましょう
    private val headerView = inflater.inflate(headerLayout, null)

    /**
     * 引数にアイテムリストを渡すと、アイテムリストに従って内容を変更します。
     */
    fun createContents(list: List<HistoryInfo>) {
        // Clearing first detaches the reused header, so adding it again cannot fail for already
        // having a parent, and rows from an earlier call do not pile up.
        removeAllViews()

        addView(headerView)

        list.forEach {
            // With a null root the row gets default LinearLayout params from addView; an empty
            // list leaves only the header on screen.
            inflater.inflate(contentsLayout, null).also { layout ->
                Row(layout).setParams(it)
                addView(layout)
            }
        }
    }
}
