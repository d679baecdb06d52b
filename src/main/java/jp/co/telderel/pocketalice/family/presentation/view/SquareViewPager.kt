/*
 * A view pager forced to an exact square whose side is 90 percent of the width spec size, or of
 * the height spec size when mAdjustWidth is false.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class SquareViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null)
    : ViewPager(context, attrs) {

    private var mAdjustWidth = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (mAdjustWidth) widthMeasureSpec else heightMeasureSpec
        // A width spec of 1000 px gives 900, and both sides become exactly 900; an unspecified
        // spec yields 0.
        val size = (View.getDefaultSize(0, spec) * 0.9).toInt()
        val mask = MASK or size

        super.onMeasure(mask, mask)
    }
    companion object {
        const val MASK = MeasureSpec.EXACTLY
    }
}
