/*
 * ViewPager whose height is set from code by writing into its current layout params and
 * reassigning them, since the reassignment is what requests a new layout.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.customview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class SmileExchangePhotoViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * ViewのHeightを変更します
     */
    fun setViewHeight(height: Int) {
        layoutParams.also {
            it.height = height
            layoutParams = it
        }
        invalidate()
    }
}
