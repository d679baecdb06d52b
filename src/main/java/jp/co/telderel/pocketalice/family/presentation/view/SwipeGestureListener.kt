/*
 * Turns fling gestures into four direction callbacks that subclasses implement. The other gesture
 * callbacks are consumed without action. onFling compares the travel between the start and end
 * events, and the fling velocity, against fixed thresholds to pick at most one direction.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.view.GestureDetector
import android.view.MotionEvent

abstract class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true for the down event lets the gesture detector go on to report the fling for
     * the same gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onContextClick(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (event1 == null) {
            return false
        }
        try {
            // Branches are tested in order and only the first match runs, so horizontal wins. For
            // example, dx 80, velocityX 300, dy 120 and velocityY 400 calls only
            // onLeftToRightSwipe.
            when {
            // left to right
            event2.x - event1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> onLeftToRightSwipe()
                // right to left
            event1.x - event2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> onRightToLeftSwipe()
                // to bottom
            event2.y - event1.y > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY -> onTopToBottomSwipe()
                // up
            event1.y - event2.y > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY -> onBottomToTopSwipe()
            }
        } catch (e: Exception) {
            // exceptions from the swipe handlers are ignored
        }
        // False is returned even when a handler ran.
        return false
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 50
        private const val SWIPE_THRESHOLD_VELOCITY = 200
    }

    abstract fun onLeftToRightSwipe()
    abstract fun onRightToLeftSwipe()
    abstract fun onTopToBottomSwipe()
    abstract fun onBottomToTopSwipe()
}
