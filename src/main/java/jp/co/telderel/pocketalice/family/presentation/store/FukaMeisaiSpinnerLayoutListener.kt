/*
 * Runs once after the spinner's first layout and widens the spinner by twice the measured width
 * gap between the three-digit and two-digit text in its selected view's paint.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.Spinner
import android.widget.TextView

internal class FukaMeisaiSpinnerLayoutListener(private val spinner: Spinner):ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 初回レイアウト後、選択中のテキストの描画幅から
     * 3桁と2桁の幅の差の2倍をspinnerの幅に加える
     */
    override fun onGlobalLayout() {
        val vto = spinner.viewTreeObserver
        // The listener is removed first, so that requestLayout below does not run it again and
        // widen the spinner repeatedly.
        vto?.removeOnGlobalLayoutListener(this)
        val baseWidth = spinner.width
        val spn = spinner.selectedView
        // If the selected view is not a TextView, the width stays as laid out.
        if (spn is TextView) {
            val textView:TextView = spn
            val tPaint = textView.paint
            val tBounds = Rect()
            tPaint.getTextBounds("999", 0, "999".length, tBounds)
            val width100 = tBounds.width()
            tPaint.getTextBounds("99", 0, "99".length, tBounds)
            val width10 = tBounds.width()
            // For example, if "999" measures 30 px and "99" measures 20 px, the spinner grows by
            // 20 px.
            val widthDiff = (width100 - width10) * 2
            val lp = spinner.layoutParams
            lp.width = baseWidth + widthDiff
            spinner.requestLayout()
        }
    }
}
