/*
 * Plays a one-time hand animation that shows the user a swipe, then fades the whole overlay away.
 * Each time the view is attached to a window, it builds a fresh sequence: swipe, fade the hand in,
 * swipe again, then fade this view out. When the sequence ends, the view sets itself GONE so it no
 * longer covers the screen.
 */
package jp.co.telderel.pocketalice.family.presentation.view.tutorial

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout

class TutorialSwipeAnimationView : NoEventPropagationFrameLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
        setBackgroundColor(resources.getColor(R.color.white_alpha_backgroundColor))
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_tutorial_swipe_animation, this)

        findViewById<View>(R.id.hand)
        setWillNotDraw(false)
    }

    /**
     * The animators are built here rather than in init, so each attach starts the demonstration
     * from the beginning.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val hand = findViewById<View>(R.id.hand)
        // The swipe animator resource is loaded twice, so each swipe in the sequence is a separate
        // Animator instance aimed at the hand.
        val swipeDown1Animator = AnimatorInflater.loadAnimator(context, R.animator.tutorial_hand_animator)
            .apply { setTarget(hand) }
        val fadeInAnimator = AnimatorInflater.loadAnimator(context, R.animator.tutorial_hand_fade_in_animator)
            .apply { setTarget(hand) }
        val swipeDown2Animator = AnimatorInflater.loadAnimator(context, R.animator.tutorial_hand_animator)
            .apply { setTarget(hand) }
        // This one targets the whole view, not the hand, so the overlay itself fades out as the
        // final step.
        val fadeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.tutorial_fade_out_animator)
            .apply { setTarget(this@TutorialSwipeAnimationView) }

        val animatorList = listOf(
            swipeDown1Animator,
            fadeInAnimator,
            swipeDown2Animator,
            fadeOutAnimator
        )

        val set = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs once the last animator, the fade-out, completes. GONE takes the overlay
                    // out of layout and touch handling.
                    visibility = View.GONE
                }
            })
            // Waits 500 ms after start() before the first swipe begins.
            startDelay = 500
            playSequentially(animatorList)
        }
        set.start()
    }
}
