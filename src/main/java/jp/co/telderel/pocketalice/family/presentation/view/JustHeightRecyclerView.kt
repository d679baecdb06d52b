/*
 * Sizes the list to fit its items, up to a row cap, using a row count and a row height read from
 * XML.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableRecyclerView

class JustHeightRecyclerView(context: Context, attributeSet: AttributeSet) : MyObservableRecyclerView(context, attributeSet) {
    private var maxRows: Int = 0
    private var baseHeight: Float = 0f

    init {
        // 属性適用
        val typedArray = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.JustHeightRecyclerView, 0, 0)

        maxRows = typedArray.getInt(R.styleable.JustHeightRecyclerView_maxRow, 0)
        baseHeight = typedArray.getDimension(R.styleable.JustHeightRecyclerView_rowHeight, 0f)

        typedArray.recycle()
    }

    /**
     * Sets the height once, to the smaller of itemCount and maxRows times rowHeight. For example,
     * 5 items, maxRows 3 and 48px rows give 144px. An empty adapter or an unset row height changes
     * nothing, and later item changes do not resize the view.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        val adapterCount: Int = adapter?.itemCount ?: 0

        if (adapterCount > 0 && baseHeight > 0) {
            val rows = if (adapterCount > maxRows) maxRows.toFloat() else adapterCount.toFloat()
            val height = rows * baseHeight
            val params = layoutParams
            params.height = height.toInt()
            layoutParams = params
        }

    }

}
