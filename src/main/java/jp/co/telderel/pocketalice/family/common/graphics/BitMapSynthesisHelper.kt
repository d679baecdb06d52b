/*
 * Overlays one image onto another: each function draws the source into a new ARGB_8888 bitmap of
 * the same size and then paints a second image on top, so the input bitmap itself is never drawn
 * on. Icons are loaded from asset paths through getBitmapFromAsset, and when that returns null the
 * plain copy is returned without an icon.
 */
package jp.co.telderel.pocketalice.family.common.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point

import jp.co.telderel.pocketalice.family.common.getBitmapFromAsset

class BitMapSynthesisHelper {
    companion object {

        /**
         * BitMapにコピーライトアイコンを合成して返す.
         * @param context Context
         * @param bitmap 元画像
         * @param kb_copyright コピーライト種別
         */
        fun addCopyRightIconBitmap(context: Context, bitmap: Bitmap, kb_copyright: String?): Bitmap {
            // Returns the input itself, not a copy, when no type is given or it parses to 0; a
            // non-numeric value makes parseInt throw NumberFormatException.
            if (kb_copyright.isNullOrEmpty() || Integer.parseInt(kb_copyright) == 0) {
                return bitmap
            }

            val width = bitmap.width
            val height = bitmap.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val path = String.format("/assets/images/common/copyright_%s.gif", kb_copyright)
            val icon: Bitmap = getBitmapFromAsset(context, path) ?: return result

            // Left x that centres the icon horizontally; a 300x200 bitmap with a 100x20 icon
            // places it at (100, 180), flush with the bottom.
            val center = ((width - icon.width) / 2).toFloat()
            canvas.drawBitmap(icon, center, (height - icon.height).toFloat(), null)
            return result
        }

        fun addNewIconBitmap(context: Context, bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val path = "/assets/images/icon_new.png"
            val icon: Bitmap = getBitmapFromAsset(context, path) ?: return result

            // Aligns the icon to the top-right corner, so a 300-wide bitmap with a 40-wide icon
            // draws it at x = 260.
            val left = (width - icon.width).toFloat()
            canvas.drawBitmap(icon, left, 0f, null)
            return result
        }

        /**
         * 2つのbitmapをmergeする.
         *
         * @param srcBitmap 元のBitmap
         * @param mergeBitmap マージするBitmap
         * @param mergeBitmapLeftTopPoint mergeBitmapを挿入する位置
         * @return 合成後のBitMap
         */
        fun mergeBitmap(srcBitmap: Bitmap, mergeBitmap: Bitmap, mergeBitmapLeftTopPoint: Point): Bitmap {
            val result = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            paint.isFilterBitmap = true
            canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
            // The result keeps srcBitmap's size, so any part of mergeBitmap past its edges is
            // clipped.
            canvas.drawBitmap(mergeBitmap, mergeBitmapLeftTopPoint.x.toFloat(), mergeBitmapLeftTopPoint.y.toFloat(), paint)
            return result
        }
    }
}
