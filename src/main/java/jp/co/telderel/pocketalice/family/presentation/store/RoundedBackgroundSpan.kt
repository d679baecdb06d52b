/*
 * Draws a span's text over a rounded rectangle, using the span's own text size and colors rather
 * than the paint's. getSize and draw both use getTagWidth, so the reported width matches the drawn
 * box: the text width at mTextSize plus PADDING_X on each side, rounded.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 角丸の背景色付きでテキストを描画するスタイルクラス
 */
class RoundedBackgroundSpan(private val mBackgroundColor: Int, private val mTextColor: Int, private val mTextSize: Float): ReplacementSpan() {

    companion object {
        private const val CORNER_RADIUS = 30
        private const val PADDING_X = 30
        private const val PADDING_Y = 10
        private const val MAGIC_NUMBER = 10
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val padding = 4f
        val textSize = mTextSize

        // Copies the paint so that changing size and color does not alter the paint shared with
        // the rest of the text.
        val p = Paint(paint)
        p.textSize = textSize
        p.color = mBackgroundColor

        // Computes the box bottom from padding around the text; for example top 0 and size 40 give
        // 0+4+10+40+10+4 = 68.
        val ppl = top.toFloat() + padding + PADDING_Y + textSize + PADDING_Y + padding
        val pp = getTagWidth(text, start, end, p).let { x.plus(it) }

        val r = RectF(x, top.toFloat(), pp, ppl)
        canvas.drawRoundRect(r, CORNER_RADIUS.toFloat(), CORNER_RADIUS.toFloat(), p)

        p.color = mTextColor
        if (text != null) {
            // Computes the baseline upward from the box bottom; with bottom 68 it is 68-10-4-10 =
            // 44, and x is shifted by 30.
            canvas.drawText(text, start, end, x.plus(PADDING_X), ppl - PADDING_Y - padding - MAGIC_NUMBER, p)
        }
    }

    private fun getTagWidth(text: CharSequence?, start: Int, end: Int, paint: Paint): Int {
        return Math.round(PADDING_X.let {
            it + paint.measureText(text?.subSequence(start, end).toString()) + PADDING_X
        })
    }

    /**
     * Leaves fm untouched and returns only the width.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = Paint(paint)
        p.textSize = mTextSize

        return getTagWidth(text, start, end, p).let { it }
    }

}
