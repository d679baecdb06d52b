/*
 * Produces a blurred snapshot of the whole window that holds a view. The root view is drawn into
 * an ARGB_8888 bitmap, shrunk to a fifth of its size, and passed through the RenderScript
 * intrinsic blur. The result keeps the reduced size, so whoever displays it has to stretch it to
 * fill the screen.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

class BlurBuilder {
    companion object {
        private const val blurRadius = 7.5f
        private const val bitmapScale = 0.2f

        fun blur(view: View): Bitmap {
            val context = view.context
            val rootView = view.rootView
            return blur(context, getScreenShot(rootView))
        }

        private fun blur(context: Context, bitmap: Bitmap): Bitmap {
            // Example: a 1080 by 1920 root becomes 216 by 384, so the blur runs over far fewer
            // pixels.
            val width = Math.round(bitmap.width * bitmapScale)
            val height = Math.round(bitmap.height * bitmapScale)

            val inBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            val outBitmap = Bitmap.createBitmap(inBitmap)

            val renderScript = RenderScript.create(context)
            val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            val allocationIn = Allocation.createFromBitmap(renderScript, inBitmap)
            val allocationOut = Allocation.createFromBitmap(renderScript, outBitmap)

            // The intrinsic accepts radii above 0 and up to 25; 7.5 is measured in pixels of the
            // shrunk image.
            blurScript.setRadius(blurRadius)
            blurScript.setInput(allocationIn)
            // forEach writes only into the allocation, so the copyTo after it is what puts the
            // blurred pixels into outBitmap.
            blurScript.forEach(allocationOut)

            allocationOut.copyTo(outBitmap)

            return outBitmap
        }

        private fun getScreenShot(view: View): Bitmap {
            // The root view must already be laid out; a width or height of 0 makes createBitmap
            // throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }
    }
}
