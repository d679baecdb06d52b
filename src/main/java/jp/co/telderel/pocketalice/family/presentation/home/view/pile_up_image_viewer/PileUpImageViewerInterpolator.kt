/*
 * Maps animation time to progress on a cubic ease-out curve.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer

import android.view.animation.Interpolator

/**
 * Ease-out used by the pile's first display: fast at the start, slowing to a stop (1 - (1 - t)^3).
 */
class PileUpImageViewerInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val rest = 1f - input
        // Input 0.5 leaves rest 0.5, whose cube 0.125 gives 0.875; 0 maps to 0 and 1 to 1.
        return 1f - rest * rest * rest
    }
}
