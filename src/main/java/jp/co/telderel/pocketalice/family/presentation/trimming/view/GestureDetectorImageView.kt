/*
 * Turns touch gestures on this image view into trimming operations on a TrimmingHelper, and
 * swallows every touch until setTrimmingHelper has been called. A one-finger drag becomes move
 * calls, scaled from the change in screen coordinates between consecutive events. A two-finger
 * pinch is measured against the finger distance recorded when the second pointer went down, and
 * each step past a threshold triggers one zoom call.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingHelper
import kotlin.math.sqrt

class GestureDetectorImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageView(context, attributeSet, defStyleAttr) {
    companion object {
        /**
         * Scales each move delta, so a 40 px drag between two move events becomes moveRight(6f).
         */
        const val DRAG_SENSITIVITY = 0.15f
    }

    private var xOffsetSingleTap: Float = 0f
    private var yOffsetSingleTap: Float = 0f
    /**
     * Finger distance in pixels at the last zoom step, or at the second pointer down; it is the
     * baseline for pinch thresholds.
     */
    private var previousDistance: Int = 0
    private var isInitialize: Boolean = false
    private lateinit var trimmingHelper: TrimmingHelper

    fun setTrimmingHelper(trimmingHelper: TrimmingHelper) {
        this.trimmingHelper = trimmingHelper
        isInitialize = true
    }

    /**
     * Always returns true so the view keeps receiving the whole gesture, even before
     * initialization.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isInitialize.not()) {
            return true
        }

        val touchCount = event?.pointerCount ?: 0
        if (event != null) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> if (touchCount == 1) handleSingleTapEvent(event)
                MotionEvent.ACTION_MOVE -> when (touchCount) {
                    1 -> handleSingleTapEvent(event)
                    2 -> handleMultiTapEvent(event)
                }
                // Only pointer down resets the pinch baseline; a move with three or more pointers
                // is ignored.
                MotionEvent.ACTION_POINTER_DOWN -> initScaleTapEvent(event)
            }
        }
        return true
    }

    private fun handleSingleTapEvent(event: MotionEvent) {
        val x = event.rawX
        val y = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                xOffsetSingleTap = x
                yOffsetSingleTap = y
            }
            MotionEvent.ACTION_MOVE -> {
                // abs drops the sign, so the comparisons below choose the direction from the raw
                // screen coordinates.
                val xAmount = Math.abs(x - xOffsetSingleTap) * DRAG_SENSITIVITY
                val yAmount = Math.abs(y - yOffsetSingleTap) * DRAG_SENSITIVITY

                if (xAmount != 0f) {
                    if (xOffsetSingleTap < x) {
                        trimmingHelper.moveRight(xAmount)
                    } else {
                        trimmingHelper.moveLeft(xAmount)
                    }
                }

                if (yAmount != 0f) {
                    if (yOffsetSingleTap < y) {
                        trimmingHelper.moveDown(yAmount)
                    } else {
                        trimmingHelper.moveUp(yAmount)
                    }
                }

                // Resetting the anchor makes each move event report only the change since the
                // previous event, not since the touch began.
                xOffsetSingleTap = x
                yOffsetSingleTap = y
            }
        }
    }

    private fun handleMultiTapEvent(event: MotionEvent) {
        val distance = calcDistance(event.getX(0).toDouble(), event.getY(0).toDouble(),
            event.getX(1).toDouble(), event.getY(1).toDouble())
        // The threshold is 5% of the view width: with width 1000 and baseline 200, a distance of
        // 260 zooms in once and becomes the new baseline, while 230 does nothing.
        val isZoomIn = distance - previousDistance > width * 0.05
        if (isZoomIn) {
            trimmingHelper.zoomIn()
            previousDistance = distance
        } else if (previousDistance - distance > width * 0.05) {
            trimmingHelper.zoomOut()
            previousDistance = distance
        }
    }

    /**
     * Euclidean distance between the two points, truncated to whole pixels.
     */
    private fun calcDistance(x1: Double, y1: Double, x2: Double, y2: Double): Int {
        val dx = x2 - x1
        val dy = y2 - y1
        return sqrt(dx * dx + dy * dy).toInt()
    }

    private fun initScaleTapEvent(event: MotionEvent) {
        previousDistance = calcDistance(event.getX(0).toDouble(), event.getY(0).toDouble(),
            event.getX(1).toDouble(), event.getY(1).toDouble())
    }
}
