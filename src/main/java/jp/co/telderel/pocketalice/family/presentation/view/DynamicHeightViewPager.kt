/*
 * ViewPager whose height follows its tallest attached page instead of the height its parent
 * offers.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class DynamicHeightViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // use the tallest child's height, if any
        var h = 0
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each page is measured with unbounded height so it reports its natural height. For
            // example, pages of 120 and 300 px give h = 300.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            if (child.measuredHeight > h) {
                h = child.measuredHeight
            }
        }
        // When h > 0, the pager is forced to exactly that height. With no children, or only
        // zero-height ones, the parent's original spec is used.
        super.onMeasure(widthMeasureSpec, if (h != 0) View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) else heightMeasureSpec)
    }
}
