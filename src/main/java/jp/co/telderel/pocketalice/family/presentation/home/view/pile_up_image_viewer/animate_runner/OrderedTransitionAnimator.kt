/*
 * Plays scale-and-fade animations on a stack of image views, addressed by list index 0 to 4, when
 * the stack moves to the next or the previous image. The outer class's two entry methods walk the
 * view list and, depending on imageNum, offer each index to a fixed set of transition objects.
 * Each object animates only the view whose index equals the one it was built with. Every
 * transition goes through startAnimatorSet, which plays 1200 ms X and Y scale animators together
 * with an optional alpha animator inflated from resources. Nothing is kept between calls, and a
 * listener passed in is attached only to the fade animator of a single index.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.pile_up_image_viewer.animate_runner

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import io.reactivex.functions.Action
import jp.co.telderel.pocketalice.family.R

/**
 * おまとめ画像のアニメーション系統軍
 * imageNum は現在のアニメーション途中のイメージ枚数
 */
class OrderedTransitionAnimator {

    /**
     * Base for the transitions below. The private constructor lets only the nested objects extend
     * it, so each transition is one of these singletons. targetTransitionAfterIndex is the list
     * position of the view a transition animates. Several objects share a position (1 for
     * FirstToSecond, ThirdToSecondVisible and ThirdToSecond), so the caller's imageNum checks
     * decide which of them applies.
     */
    abstract class OrderedStateTransition private constructor(
            private val targetTransitionAfterIndex: Int
    ) {
        /**
         * The outer loops call this once per index. Any index other than the constructor's does
         * nothing, so one loop over all the views starts this animation at most once.
         */
        fun ifIndexEqualsStartAnimation(context: Context,
                         index: Int, target: View) {
            ifIndexEquals(index) { startAnimation(context, target) }
        }

        /**
         * Shared by the plain entry above and by the listener-taking entries in
         * FirstToFifthInvisible and FifthToFirstVisible. The lambda becomes an RxJava Action and
         * runs at once on the caller's thread.
         */
        protected fun ifIndexEquals(index: Int, action: Action) {
            if (targetTransitionAfterIndex == index) {
                action.run()
            }
        }

        abstract fun startAnimation(context: Context, target: View)

        /**
         * NONE leaves alpha untouched, so the view keeps whatever opacity it already had while
         * only its scale changes.
         */
        protected enum class AlphaAnimation {VISIBLE, INVISIBLE, NONE}
        /**
         * 各枚数の各Stateの時のScale値
         */
        protected enum class ScaleValue constructor(val value: Float) {
            /**
             * FIRST to FORTH step down by 0.05 per slot deeper in the stack (1, 0.95, 0.9, 0.85).
             * The remaining three are the scales a view fades in from or out to at the front
             * (1.62, 2.2) or at the back (0.8).
             */
            FIRST(1f), SECOND(0.95f), THIRD(0.9f), FORTH(0.85f),
            VISIBLE_FRONT_BEFORE(1.62f), INVISIBLE_FRONT_AFTER(2.2f), INVISIBLE_BACK_AFTER(0.8f)
        }

        @JvmOverloads
        protected fun OrderedStateTransition.startAnimatorSet(context: Context, target: View,
                                       alphaAnimation: AlphaAnimation,
                                       scaleFromValue: Float, scaleToValue: Float,
                                       animatorListenerAdapter: AnimatorListenerAdapter? = null) {
            val animatorSet = AnimatorSet()
            var hasAlphaAnimator = false

            // Fades come from animator resources rather than from createAnimator, so their
            // duration and values are set in XML, not by FADE_DURING_TIME.
            val alphaAnimator = when (alphaAnimation) {
                AlphaAnimation.INVISIBLE -> AnimatorInflater.loadAnimator(context, R.animator.pile_up_image_viewer_invisible)
                AlphaAnimation.VISIBLE -> AnimatorInflater.loadAnimator(context, R.animator.pile_up_image_viewer_visible)
                AlphaAnimation.NONE -> null
            }

            // The listener goes on the alpha animator only, not on the set. With NONE it is
            // dropped. When it is added, it follows the alpha animator's timing from the resource,
            // not the 1200 ms scale animators.
            animatorListenerAdapter?.let { nextVisibleAnimatorListenerAdapter ->
                alphaAnimator?.addListener(nextVisibleAnimatorListenerAdapter)
            }

            // Both axes get the same from and to values, so the view scales evenly around its
            // pivot.
            val scaleXAnimator = createScaleXAnimator(target, scaleFromValue, scaleToValue)

            val scaleYAnimator = createScaleYAnimator(target, scaleFromValue, scaleToValue)

            alphaAnimator?.let {
                // An inflated animator has no target, so it must be bound to the view here before
                // it can change its alpha.
                alphaAnimator.setTarget(target)
                // Replaces any interpolator the resource declared, so the fade eases differently
                // from the scale curve set in createAnimator.
                alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.playTogether(listOf(scaleXAnimator, scaleYAnimator, alphaAnimator))
                hasAlphaAnimator = true
            }

            // Without an alpha animator the set plays just the two scale animators. For example,
            // FirstToSecond scales scaleX and scaleY from 1 to 0.95 with no fade.
            if (!hasAlphaAnimator) {
                animatorSet.playTogether(listOf(scaleXAnimator, scaleYAnimator))
            }

            // The set is neither returned nor stored, so once it has started nothing in this class
            // can cancel or query it.
            animatorSet.start()
        }

        /**
         * X軸に対してのScaleアニメーションを生成する
         * @param target アニメーションをかける対象View
         * @param fromScaleValue アニメーションが始まる時のScaleの値
         * @param toScaleValue アニメーションが終わった時のScaleの値
         * @return 生成したX軸Scaleアニメーター
         */
        private fun createScaleXAnimator(target: View,
                                         fromScaleValue: Float,
                                         toScaleValue: Float): Animator {
            return createAnimator("scaleX", target, fromScaleValue, toScaleValue)
        }

        /**
         * Y軸に対してのScaleアニメーションを生成する
         * @param target アニメーションをかける対象View
         * @param fromScaleValue アニメーションが始まる時のScaleの値
         * @param toScaleValue アニメーションが終わった時のScaleの値
         * @return 生成したY軸Scaleアニメーター
         */
        private fun createScaleYAnimator(target: View,
                                         fromScaleValue: Float,
                                         toScaleValue: Float): Animator {
            return createAnimator("scaleY", target, fromScaleValue, toScaleValue)
        }

        /**
         * Alphaに対してのアニメーションを生成する
         * @param target アニメーションをかける対象View
         * @param fromValue アニメーションが始まる時のAlpha値
         * @param toValue アニメーションが終わったときのAlpha値
         * @return 生成したAlphaアニメーター
         */
        private fun createAlphaAnimator(target: View,
                                        fromValue: Float, toValue: Float): Animator {
            return createAnimator("alpha", target, fromValue, toValue)
        }

        /**
         * アニメーターを生成する
         * @param propertyName プロパティ名
         * @param target アニメーションをかける対象View
         * @param fromScaleValue アニメーションが始まる時の値
         * @param toScaleValue アニメーションが終わった時の値
         * @return 生成したアニメーター
         */
        private fun createAnimator(propertyName: String,
                                   target: View,
                                   fromScaleValue: Float,
                                   toScaleValue: Float): Animator {
            // ObjectAnimator finds the View setter for the given property name, such as setScaleX
            // for "scaleX", and drives it from the first value to the second.
            val scaleAnimator = ObjectAnimator.ofFloat(target,
                    propertyName,
                    fromScaleValue,
                    toScaleValue)
            // Every animator built here shares the same duration, so the X and Y scales of one
            // transition finish together.
            scaleAnimator.duration = FADE_DURING_TIME
            // A cubic Bézier from (0,0) to (1,1) with control points (0, 0.68) and (0.41, 1). Its
            // first control point sits straight above the start, so most of the change happens
            // early and the curve flattens toward the end.
            scaleAnimator.interpolator = PathInterpolatorCompat.create(0.0f, 0.68f, 0.41f, 1.0f)

            return scaleAnimator
        }

        /* * * * * * * * * * * * * * * * * * * * *
         *  各概念的ケースのアニメーション
         * * * * * * * * * * * * * * * * * * * * */

        object FirstToSecond : OrderedStateTransition(1) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.FIRST.value, ScaleValue.SECOND.value)
            }
        }

        object SecondToThird : OrderedStateTransition(2) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.SECOND.value, ScaleValue.THIRD.value)
            }
        }

        object ThirdToFourth : OrderedStateTransition(3) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.THIRD.value, ScaleValue.FORTH.value)
            }
        }

        /**
         * Index 4: the view grows from 1 to 2.2 while fading out. startNextAnimation reaches it
         * only through the listener-taking entry below.
         */
        object FirstToFifthInvisible : OrderedStateTransition(4) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.INVISIBLE,
                        ScaleValue.FIRST.value, ScaleValue.INVISIBLE_FRONT_AFTER.value)
            }

            /**
             * Same index check as the base entry, but the started set carries the caller's
             * listener on its fade-out animator.
             */
            fun ifIndexEqualsStartAnimation(context: Context,
                                            index: Int,
                                            target: View,
                                            nextInvisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
                ifIndexEquals(index) { startAnimation(context, target, nextInvisibleAnimatorListenerAdapter) }
            }

            private fun startAnimation(context: Context, target: View,
                                       nextInvisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
                startAnimatorSet(context, target,
                        AlphaAnimation.INVISIBLE,
                        ScaleValue.FIRST.value, ScaleValue.INVISIBLE_FRONT_AFTER.value,
                        nextInvisibleAnimatorListenerAdapter
                )
            }
        }

        /**
         * Index 3: the view fades in while scaling up from the back scale 0.8 to 0.85.
         * startNextAnimation uses it when imageNum >= 4.
         */
        object FifthToFourthVisible : OrderedStateTransition(3) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.VISIBLE,
                        ScaleValue.INVISIBLE_BACK_AFTER.value, ScaleValue.FORTH.value)
            }
        }

        /**
         * Index 0: the view fades in while shrinking from 1.62 to 1, so it seems to drop onto the
         * front of the stack.
         */
        object FifthToFirstVisible : OrderedStateTransition(0) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.VISIBLE,
                        ScaleValue.VISIBLE_FRONT_BEFORE.value, ScaleValue.FIRST.value)
            }

            /**
             * Used by startPrevAnimation, which passes its listener so that it is attached to this
             * fade-in.
             */
            fun ifIndexEqualsStartAnimation(context: Context,
                                index: Int, target: View,
                                prevVisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
                ifIndexEquals(index) { startAnimation(context, target, prevVisibleAnimatorListenerAdapter) }
            }

            private fun startAnimation(context: Context, target: View,
                                       prevVisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {

                startAnimatorSet(context, target,
                        AlphaAnimation.VISIBLE,
                        ScaleValue.VISIBLE_FRONT_BEFORE.value, ScaleValue.FIRST.value,
                        prevVisibleAnimatorListenerAdapter
                )
            }
        }

        object ThirdToSecondVisible : OrderedStateTransition(1) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.VISIBLE,
                        ScaleValue.THIRD.value, ScaleValue.SECOND.value)
            }
        }

        /**
         * Index 2: the view shrinks from 0.95 to 0.9 while fading out. startPrevAnimation uses it
         * only when imageNum == 2, where index 2 is the deepest view that moves.
         */
        object SecondToThirdInVisible : OrderedStateTransition(2) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.INVISIBLE,
                        ScaleValue.SECOND.value, ScaleValue.THIRD.value)
            }

        }

        object ThirdToFourthInVisible : OrderedStateTransition(3) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.INVISIBLE,
                        ScaleValue.THIRD.value, ScaleValue.FORTH.value)
            }
        }

        /**
         * Index 2: the view fades in while growing from 0.85 to 0.9. startNextAnimation uses it
         * only when imageNum == 3.
         */
        object FourthToThirdVisible : OrderedStateTransition(2) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.VISIBLE,
                        ScaleValue.FORTH.value, ScaleValue.THIRD.value)
            }

        }

        object SecondToFirst : OrderedStateTransition(0) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.SECOND.value, ScaleValue.FIRST.value)
            }
        }

        object ThirdToSecond : OrderedStateTransition(1) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.THIRD.value, ScaleValue.SECOND.value)
            }
        }

        object FourthToThird : OrderedStateTransition(2) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.NONE,
                        ScaleValue.FORTH.value, ScaleValue.THIRD.value)
            }
        }

        /**
         * Index 4: the view shrinks from 0.85 to 0.8 while fading out. startPrevAnimation pairs it
         * with ThirdToFourth at index 3 when imageNum >= 4.
         */
        object FourthToFifthInvisible : OrderedStateTransition(4) {
            override fun startAnimation(context: Context, target: View) {
                startAnimatorSet(context, target,
                        AlphaAnimation.INVISIBLE,
                        ScaleValue.FORTH.value, ScaleValue.INVISIBLE_BACK_AFTER.value)
            }
        }
    }

    /**
     * 次の画像を操作するアニメーションの設定
     * @param context コンテキスト
     * @param imageNum 現在の表示枚数
     * @param targetViews アニメーション影響かかる対象Viewリスト
     * @param nextInvisibleAnimatorListenerAdapter 次Viewの画像が消える為のアニメーションに付けるリスナー
     */
    fun startNextAnimation(context: Context,
                           imageNum: Int,
                           targetViews: List<View>,
                           nextInvisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
        // For an empty list the range 0..-1 is empty and nothing starts. Views past index 4 match
        // no transition and stay as they are.
        for (index in 0..targetViews.lastIndex) {
            // When imageNum < 2, no check in this loop matches and no view animates.
            when {
                imageNum >= 2 -> {
                    // Index 4 fades out enlarged and carries the listener. With fewer than five
                    // views no index reaches 4, so the listener is never attached and never
                    // called.
                    OrderedStateTransition.FirstToFifthInvisible.ifIndexEqualsStartAnimation(context,
                            index, targetViews[index], nextInvisibleAnimatorListenerAdapter)
                    OrderedStateTransition.SecondToFirst.ifIndexEqualsStartAnimation(context,
                            index, targetViews[index])
                }
            }
            // Trace for imageNum 2: index 4 fades out, index 0 goes from 0.95 to 1, and index 1
            // fades in from 0.9 to 0.95. Indices 2 and 3 do not move.
            if (imageNum == 2) {
                OrderedStateTransition.ThirdToSecondVisible
                                .ifIndexEqualsStartAnimation(context, index, targetViews[index])
            }
            // For 3, index 1 scales from 0.9 to 0.95 without a fade, while the next check fades
            // index 2 in from 0.85.
            if (imageNum == 3) {
                OrderedStateTransition.ThirdToSecond.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }

            if (imageNum == 3) {
                OrderedStateTransition.FourthToThirdVisible.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }
            // For imageNum >= 4 each of the five indices gets exactly one transition: 4 fades out,
            // 0 and 1 move up one slot, 2 goes from 0.85 to 0.9, and 3 fades in from 0.8 to 0.85.
            if (imageNum >= 4) {
                OrderedStateTransition.ThirdToSecond.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
                OrderedStateTransition.FifthToFourthVisible.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }

            if (imageNum >= 4) {
                OrderedStateTransition.FourthToThird.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }
        }
    }

    /**
     * 前の画像を操作するアニメーションの設定
     * @param context コンテキスト
     * @param imageNum 現在の表示枚数
     * @param targetViews アニメーション影響かかる対象Viewリスト
     * @param prevVisibleAnimatorListenerAdapter 見えていなかった画像が表示されるためのアニメーションに付けるリスナー
     */
    fun startPrevAnimation(context: Context,
                           imageNum: Int,
                           targetViews: List<View>,
                           prevVisibleAnimatorListenerAdapter: AnimatorListenerAdapter) {
        // Same loop shape as startNextAnimation. Here the listener goes on the fade-in at index 0,
        // so it is attached whenever imageNum >= 2 and the list is not empty.
        for (index in 0..targetViews.lastIndex) {
            when {
                imageNum >= 2 -> {
                    OrderedStateTransition.FifthToFirstVisible.ifIndexEqualsStartAnimation(context,
                            index, targetViews[index], prevVisibleAnimatorListenerAdapter)
                    OrderedStateTransition.FirstToSecond.ifIndexEqualsStartAnimation(context,
                            index, targetViews[index])
                }
            }
            // Trace for 2: index 0 fades in from 1.62 to 1, index 1 goes from 1 to 0.95, and index
            // 2 fades out from 0.95 to 0.9.
            if (imageNum == 2) {
                OrderedStateTransition.SecondToThirdInVisible.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }

            // Together with the imageNum >= 5 check below, index 2 gets SecondToThird exactly once
            // for any imageNum >= 3, because 3..4 and 5 and above do not overlap.
            if (imageNum in 3..4) {
                OrderedStateTransition.SecondToThird.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }

            // For 3, the view at index 3 fades out from 0.9 to 0.85 and index 4 is not animated.
            if (imageNum == 3) {
                OrderedStateTransition.ThirdToFourthInVisible.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }
            // For 4 and above, index 3 moves from 0.9 to 0.85 without fading, and index 4 fades
            // out while shrinking to 0.8.
            if (imageNum >= 4) {
                OrderedStateTransition.ThirdToFourth.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
                OrderedStateTransition.FourthToFifthInvisible.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }

            if (imageNum >= 5) {
                OrderedStateTransition.SecondToThird.ifIndexEqualsStartAnimation(context,
                        index, targetViews[index])
            }
        }
    }

    /**
     * Only createAnimator reads this value, so it sets the length of the scale animators alone.
     * Fades take their durations from their resources.
     */
    companion object {
        // 複数画像の切り替えアニメーションにかける時間
        private const val FADE_DURING_TIME: Long = 1200
    }
}
