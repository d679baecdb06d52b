/*
 * Clips a bitmap to a w by h rounded rectangle whose chosen corners stay square. An opaque mask is
 * painted first, and the source is then drawn with SRC_IN so that only pixels over the mask
 * survive. The input is drawn at its origin without scaling: any part beyond w by h is cut off,
 * and a smaller input leaves transparent areas.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

class ImageHelper {
    companion object {
        fun getRoundedCornerBitmap(context: Context, input: Bitmap, cornerRadiusPx: Float, w: Int, h: Int,
                                   squareTL: Boolean, squareTR: Boolean, squareBL: Boolean, squareBR: Boolean): Bitmap {
            val output = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val densityMultiplier = context.resources.displayMetrics.density

            // Under SRC_IN only the mask's alpha matters, so this colour never appears in the
            // output.
            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, w, h)
            val rectF = RectF(rect)

            paint.isAntiAlias = true
            // Starts fully transparent, so SRC_IN later drops every pixel outside the mask.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, paint)

            // Fill the selected quadrants so those corners stay square
            if (squareTL) {
                // Example: with w 100 and h 60, squareTL fills x 0 to 50 and y 0 to 30, which
                // covers the rounded top-left corner.
                canvas.drawRect(0f, 0f, (w / 2).toFloat(), (h / 2).toFloat(), paint)
            }
            if (squareTR) {
                canvas.drawRect((w / 2).toFloat(), 0f, w.toFloat(), (h / 2).toFloat(), paint)
            }
            if (squareBL) {
                canvas.drawRect(0f, (h / 2).toFloat(), (w / 2).toFloat(), h.toFloat(), paint)
            }
            if (squareBR) {
                canvas.drawRect((w / 2).toFloat(), (h / 2).toFloat(), w.toFloat(), h.toFloat(), paint)
            }

            // SRC_IN keeps the source pixel only where the mask is present, scaled by the mask's
            // alpha.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(input, 0f, 0f, paint)

            return output
        }
    }
}
