/*
 * An image view that measures itself square, giving both sides the width measure spec by default
 * or the height spec after setAdjustWidth(false).
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var mAdjustWidth = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mAdjustWidth) {
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
        } else {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Takes effect only at the next measure pass, since this setter does not request a new layout
     * itself.
     */
    fun setAdjustWidth(adjustWidth: Boolean) {
        mAdjustWidth = adjustWidth
    }
}
