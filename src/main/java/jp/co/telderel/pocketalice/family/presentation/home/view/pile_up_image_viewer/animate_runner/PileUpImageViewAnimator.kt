/*
 * Runs the animations of the pile-up image viewer. On first display, each shown ImageView gets its
 * own AnimatorSet: an inflated resource animator plays together with a rotation from 0, and the
 * start delays are staggered. Next and previous switches go to one OrderedTransitionAnimator
 * instance, which lives as long as this object.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.animate_runner

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.PileUpImageViewerInterpolator

/**
 * 画像アニメーションを管理するクラス
 */
class PileUpImageViewAnimator {
    /** 順次切り替えアニメーション用 */
    private val orderedTransitionAnimator = OrderedTransitionAnimator()

    /**
     * 初期アニメーション
     * @param context
     * @param imageNum 表示する画像最大数
     * @param imageViews
     * @param rotateValues 各画像に対する回転量
     * @param initialDisplayAnimationListener アニメーションのリスナ
     */
    fun animateInitDisplay(context: Context, imageNum: Int,
                           imageViews: List<ImageView>, rotateValues: List<Float>,
                           initialDisplayAnimationListener: AnimatorListenerAdapter) {
        // Only indices below imageNum animate, but the delay is counted from imageViews.lastIndex.
        // With 5 views and imageNum 3, index 0 waits 520 ms, index 1 waits 390 ms and index 2
        // waits 260 ms, so views later in the list start sooner. rotateValues must not be empty,
        // because the modulo divides by its size; with 3 values, index 4 uses rotateValues[1].
        imageViews.indices.forEach {
            if(it < imageNum) {
                startInitAnimation(context, imageViews[it], ((imageViews.lastIndex - it) * 130).toLong(),
                        rotateValues[it % rotateValues.size].toFloat(), initialDisplayAnimationListener)
            }
        }
    }

    /**
     * 次の写真に切替用アニメーション
     * @param context
     * @param imageViews
     * @param nextInvisibleAnimatorListenerAdapter アニメーションのリスナ(一番上のImageViewがInvisibleになった時呼ばれる）
     */
    fun startNextAnimation(context: Context, imageNum: Int, imageViews: List<ImageView>,
                           nextInvisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
        orderedTransitionAnimator.startNextAnimation(context, imageNum, imageViews, nextInvisibleAnimatorListenerAdapter)
    }

    /**
     * 前の写真に切替用アニメーション
     * @param context
     * @param imageViews
     * @param prevInvisibleAnimatorListenerAdapter アニメーションのリスナ(一番上のImageViewがInvisibleになった時呼ばれる）
     */
    fun startPrevAnimation(context: Context, imageNum: Int, imageViews: List<ImageView>,
                           prevInvisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
        orderedTransitionAnimator.startPrevAnimation(context, imageNum, imageViews, prevInvisibleAnimatorListenerAdapter)
    }

    /**
     * The listener goes on every per-view set, so it gets one round of callbacks for each animated
     * view, not one for the whole display.
     */
    private fun startInitAnimation(context: Context, target: View, delay: Long, toRotateValue: Float,
                                   initialDisplayAnimationListener: AnimatorListenerAdapter) {
        val alphaAnimator1 = AnimatorInflater.loadAnimator(context,
                R.animator.pile_up_image_viewer_init_display).apply {
            setTarget(target)
        }

        val animatorSet = AnimatorSet().apply {
            val rotateAnimator = createRotateAnimator(target, 0f, toRotateValue)
            playTogether(listOf(rotateAnimator, alphaAnimator1))
            startDelay = delay
            // An interpolator set on an AnimatorSet is passed to all its child animators, so both
            // the rotation and the inflated animator use it.
            interpolator = PileUpImageViewerInterpolator()
            addListener(initialDisplayAnimationListener)
            start()
        }
    }

    private fun createRotateAnimator(target: View, fromValue: Float, toValue: Float): Animator {
        return createAnimator(target, "rotation", fromValue, toValue)
    }

    /**
     * ObjectAnimator finds the setter for the property name by reflection, so "rotation" drives
     * View.setRotation. The 1200 ms duration applies only to animators built here; the inflated
     * animator keeps the duration from its resource.
     */
    private fun createAnimator(target: View, property: String, fromValue: Float, toValue: Float): Animator {
        return ObjectAnimator.ofFloat(target, property, fromValue, toValue).apply {
            duration = 1200
        }
    }
}
