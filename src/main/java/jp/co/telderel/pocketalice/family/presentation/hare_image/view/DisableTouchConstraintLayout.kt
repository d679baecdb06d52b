/*
 * A ConstraintLayout that consumes every touch reaching its own onTouchEvent.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Takes every touch while shown, so the screen under the download progress cannot be touched.
 */
class DisableTouchConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true claims the event, so it does not pass to views behind this layout; children
     * still get touches first.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true
}
