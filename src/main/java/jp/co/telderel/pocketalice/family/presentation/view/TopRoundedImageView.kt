/*
 * Draws a bitmap drawable stretched to the view's measured size and passed through
 * ImageHelper.getRoundedCornerBitmap, in place of ImageView's own drawing.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.ImageHelper

/**
 * 上辺の角が丸くなっているImageView
 */
class TopRoundedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // Only a BitmapDrawable is rounded; a null or any other drawable type is drawn by
        // ImageView as usual.
        val drawable = drawable as? BitmapDrawable ?: return super.onDraw(canvas)
        // A view of zero size draws nothing at all, not even through super.onDraw.
        if (width == 0 || height == 0) {
            return
        }
        var b = drawable.bitmap
        val finalW = measuredWidth
        val finalH = measuredHeight

        // Scaling ignores aspect ratio: a 200x100 bitmap in a 400x300 view becomes 400x300.
        // Because super.onDraw is skipped, scaleType and the image matrix have no effect, and the
        // result is drawn at the top-left origin.
        if (finalW != b.width || finalH != b.height) {
            b = Bitmap.createScaledBitmap(b, finalW, finalH, true)
        }

        val cornerRadius = resources.getDimension(R.dimen.cornerRadius)
        canvas.drawBitmap(
                ImageHelper.getRoundedCornerBitmap(
                        context, b,
                        cornerRadius,
                        finalW, finalH, false, false, true, true
                ), 0f, 0f, null
        )
    }
}
