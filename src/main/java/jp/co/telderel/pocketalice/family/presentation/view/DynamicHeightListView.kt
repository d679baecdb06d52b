/*
 * Makes a ListView report the height of all its rows instead of a scrolling viewport, so it can
 * sit inside another scrolling container; onMeasure ignores the height spec the parent passes.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/**
 * Measures to the full height of its rows, so it never scrolls by itself.
 */
class DynamicHeightListView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attributeSet, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with the largest possible height so every item is laid out
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Copies the measured height into the layout params, so later layout passes keep the full
        // height.
        layoutParams.height = measuredHeight
    }
}
