/*
 * Draws strings as vertical text inside a box on an Android Canvas, and turns PDF files into page
 * bitmaps. drawVerticalText gets a font size from fontSizeWithBox and uses top and offset to place
 * the column by Align. It draws one character at a time and rotates any character for which
 * CharSetting returns a setting. pdfToBitmap renders pages with PdfRenderer, or with PDFBox before
 * Lollipop, then saves each page as a PNG.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min

object AtenaUtils {

    /**
     * Rounds to three decimals: 1.23456 becomes 1234.56, rounds to 1235, then 1.235.
     */
    private fun round(f: Float): Float {
        return Math.round(f * 1000) / 1000f
    }

    private fun fontSizeWithBox(
        text: String,
        box: CGRect,
        fontSize: Float? = null
    ): Float {
        // Each character gets a square cell, so the size is the smaller of the height per
        // character and the width, truncated. With height 100, width 30 and four characters the
        // size is min(25, 30) = 25, and a fontSize of 20 lowers it to 20.
        val size = min(
            box.height / text.length,
            box.width
        ).toInt().toFloat()

        if (fontSize != null) {
            return min(size, fontSize)
        }
        return size
    }

    /**
     * Gap above the first cell. For center with height 100, size 20 and four characters, it is
     * (100 - 80) / 2 = 10, and it turns negative when the column overflows.
     */
    private fun top(align: Align, text: String, box: CGRect, fontSize: Float): Float {
        when (align) {
            Align.center -> {
                return (box.height - fontSize * text.length) / 2
            }
            Align.top -> {
                return 0f
            }
            Align.bottom -> {
                return box.height - fontSize * text.length
            }
            Align.left -> {
                return 0f
            }
            Align.right -> {
                return box.width - fontSize * text.length
            }
            Align.justify -> {
                return 0f
            }
        }
    }

    private fun offset(
        align: Align,
        text: String,
        box: CGRect,
        fontSize: Float
    ): Float {
        when (align) {
            Align.center -> return 0f
            Align.top -> return 0f
            Align.bottom -> return 0f
            Align.left -> return 0f
            Align.right -> return 0f
            // Splits the leftover height into length + 1 gaps: (100 - 80) / 5 = 4, so character i
            // moves down (i + 1) * 4.
            Align.justify -> return (box.height - fontSize * text.length) / (text.length + 1)
        }
    }

    private fun drawVerticalText(
        canvas: Canvas,
        text: String,
        box: CGRect,
        fontName: Typeface,
        fontSize: Float,
        align: Align = Align.center
    ) {

        val textPainter = Paint()
        textPainter.color = Color.BLACK
        textPainter.textSize = fontSizeWithBox(text, box, fontSize)
        textPainter.typeface = fontName

        //centering
        val x = round(box.x + (box.width - textPainter.textSize) / 2)
        // Alignment uses the clamped size stored in the Paint, not the requested fontSize.
        val textTopOffset = round(top(align, text, box, textPainter.textSize))
        //text within CGRect
        val textStartY =
            round(box.y + textPainter.textSize - textPainter.fontMetrics.descent + textTopOffset)
        //justify space (else 0)
        val space =
            round(offset(align, text, box, textPainter.textSize))

        var startX: Float
        var startY: Float
        for (i in 0 until text.length) {
            startX = x
            // textStartY puts the first baseline one size below the box top, less the descent.
            // Each later cell adds one size plus one justify gap.
            startY = round(textStartY + i.toFloat() * textPainter.textSize + (i + 1).toFloat() * space)

            // Splits the cell at the baseline into the descent and the rest, which are used only
            // to shift rotated characters.
            val offset = round(textPainter.fontMetrics.descent)
            val length = round(textPainter.textSize - textPainter.fontMetrics.descent)

            // Rotates around the baseline point. For ±90 degrees the point is also shifted in the
            // rotated frame, and restore keeps the rotation off later characters.
            val char = CharSetting.getSetting(text[i].toString())
            if (char != null) {
                canvas.save()
                canvas.rotate(char.angle, startX, startY)
                if (char.angle == -90f) {
                    startY += length
                    startX -= offset
                } else if (char.angle == 90f) {
                    startY -= offset
                    startX -= length
                }
                canvas.drawText(text, i, i + 1, startX, startY, textPainter)
                canvas.restore()
            } else {
                canvas.drawText(text, i, i + 1, startX, startY, textPainter)
            }
        }
    }

    /**
     * If an exception is thrown, it is printed, and the pages finished so far are still returned
     * and saved.
     */
    private fun pdfToBitmap(ctx: Context, pdfFile: File): ArrayList<Bitmap> {
        val bitmaps: ArrayList<Bitmap> = ArrayList()
        try {
            // PdfRenderer exists only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val renderer =
                    PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))
                for (i in 0 until renderer.pageCount) {
                    val page = renderer.openPage(i)
                    val pageBitmap =
                        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(pageBitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(pageBitmap, 0F, 0F, null)
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    bitmaps.add(pageBitmap)
                }
                renderer.close()
            } else {
                val pageBitmaps = renderToBitmapSDK19(pdfFile)
                bitmaps.addAll(pageBitmaps)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // write each page to the external cache as a PNG
        bitmaps.forEachIndexed { index, item ->
            try {
                // Names use the page index, so a repeat call overwrites earlier files. If a write
                // fails, the other pages are still written.
                val file = File(ctx.externalCacheDir, "atena_$index.png")
                FileOutputStream(file).use { out ->
                    item.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmaps
    }

    /**
     * Renders each page at scale 1 with PDFBox and copies it over white onto a same-sized bitmap.
     */
    private fun renderToBitmapSDK19(pdfFile: File): ArrayList<Bitmap> {
        val listBitmap = ArrayList<Bitmap>()
        val pdfDocument = PDDocument.load(pdfFile)
        val pdfRenderer = PDFRenderer(pdfDocument)
        for (page in 0 until pdfDocument.pages.count) {

            var bim = pdfRenderer.renderImage(page, 1f, ImageType.ARGB)

            var bitmap = Bitmap.createBitmap(
                bim.width,
                bim.height,
                bim.config
            )

            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bim, 0F, 0F, null)

            listBitmap.add(bitmap)
        }
        return listBitmap
    }
}
