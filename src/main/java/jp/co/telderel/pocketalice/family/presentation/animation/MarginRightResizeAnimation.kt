/*
 * Shifts all four margins of a view by the given deltas over the animation, rewriting its layout
 * params on each frame.
 */
package jp.co.telderel.pocketalice.family.presentation.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * viewのマージンを現在の値から指定した差分だけ変化させるアニメーション
 *
 * 各引数はマージンの変化量（px）。例えば top に -toolbarの高さ を渡すと上にずらして隠す。
 */
class MarginRightResizeAnimation(
    private val view: View,
    private val leftDelta: Int,
    private val topDelta: Int,
    private val rightDelta: Int,
    private val bottomDelta: Int
) : Animation() {

    /**
     * The cast throws if the params have no margins. The start values are read here, at
     * construction, not when the animation starts.
     */
    private val params = view.layoutParams as ViewGroup.MarginLayoutParams
    private val startLeft = params.leftMargin
    private val startTop = params.topMargin
    private val startRight = params.rightMargin
    private val startBottom = params.bottomMargin

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // With start 0 and topDelta -120, time 0.5 gives a top margin of -60; toInt() truncates
        // toward zero.
        params.setMargins(
            startLeft + (leftDelta * interpolatedTime).toInt(),
            startTop + (topDelta * interpolatedTime).toInt(),
            startRight + (rightDelta * interpolatedTime).toInt(),
            startBottom + (bottomDelta * interpolatedTime).toInt()
        )
        // Reassigning the params makes the view request a new layout, which setMargins alone does
        // not.
        view.layoutParams = params
    }

    override fun willChangeBounds(): Boolean = true
}
