/*
 * Lets ImageView draw the image first, then decodes the preview drawable and paints it as an
 * overlay. The overlay is scaled to the displayed image and placed at that image's top-left
 * corner.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import jp.co.telderel.pocketalice.family.R

/**
 * ウォーターマークを描画可能なImageView
 */
class WaterMarkedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val src = drawable ?: return
        // The bitmap's own size is mapped through imageMatrix to find where the image lands inside
        // the view.
        val bitmap = (src as BitmapDrawable).bitmap
        val overlay = BitmapFactory.decodeResource(resources, R.drawable.preview)

        val mtx = Matrix()

        // ウォーターマークの表示サイズ調整
        val viewW = width
        val viewH = height
        val markW = overlay.width
        val markH = overlay.height
        val scale = minOf(viewW.toFloat() / markW.toFloat(), viewH.toFloat() / markH.toFloat())

        mtx.postScale(scale, scale)
        // ウォーターマークの表示位置調整
        // 表示された画像の範囲を取得
        val imgRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        imageMatrix.mapRect(imgRect)

        // ImageView自体のスケール、移動値を取得
        val values = FloatArray(9)
        imageMatrix.getValues(values)

        // Fits the overlay to the shorter side of the displayed image: a 600x400 displayed image
        // with a 100x100 mark gives 400/100 = 4, so the mark is drawn at 400x400.
        val markScale =
                if (imgRect.width() > imgRect.height()) imgRect.height() / markH.toFloat()
                else imgRect.width() / markW.toFloat()

        val markMtx = Matrix()
        markMtx.postScale(markScale, markScale)

        val markRect = RectF(0f, 0f, overlay.width.toFloat(), overlay.height.toFloat())
        markMtx.mapRect(markRect)

        // Only the translation of the image matrix is reused, which moves the mark to the
        // displayed image's top-left corner.
        markMtx.postTranslate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])

        canvas.drawBitmap(overlay, markMtx, null)

        // The overlay is decoded again on every draw, so it is released right after use.
        overlay.recycle()
    }
}
