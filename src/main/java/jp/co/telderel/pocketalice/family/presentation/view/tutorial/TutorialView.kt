/*
 * Hosts the tutorial pager and its circle page indicator, and closes itself when a close button on
 * a page is pressed. Closing starts a fade-out of this view, sets it GONE when the fade ends, and
 * calls the listener registered through setOnDismissListener. setDummyStatusBarHeight resizes a
 * spacer view to a given height in pixels.
 */
package jp.co.telderel.pocketalice.family.presentation.view.tutorial

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.viewpagerindicator.CirclePageIndicator

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout

class TutorialView : NoEventPropagationFrameLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
        setBackgroundColor(resources.getColor(R.color.colorWhite))
    }

    private var sPrefRep: SharedPreferencesRepositoryImpl = SharedPreferencesRepositoryImpl(context)
    private var onDismissListener: (() -> Unit)? = null

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_tutorial, this)
        val pager = findViewById<ViewPager>(R.id.pager)
        // The close listener goes to closeView, so pressing close on any page dismisses the whole
        // tutorial.
        pager?.apply { adapter =  TutorialPagerAdapter(context, View.OnClickListener { closeView() }) }

        val indicator = findViewById<CirclePageIndicator>(R.id.indicator)
        // The indicator follows the same pager, so it tracks the adapter's pages.
        indicator?.apply { setViewPager(pager) }

        setWillNotDraw(false)
    }

    private fun closeView() {
        AnimatorInflater.loadAnimator(context, R.animator.tutorial_fade_out_animator)
            .apply { setTarget(this@TutorialView) }
            .apply { addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            }) }
            .let { it.start() }
        // Runs right after the fade starts, not when it ends, so the listener fires while this
        // view is still fading. If no listener was set, nothing happens.
        onDismissListener?.let { it.invoke() }
    }

    fun setDummyStatusBarHeight(statusBarHeight: Int) {
        findViewById<View>(R.id.dummyStatusBarHeightView).apply { setHeight(statusBarHeight) }
    }

    /**
     * Reassigns the same params object so the change goes through setLayoutParams, which requests
     * a new layout. This relies on the view already having layout params.
     */
    private fun View.setHeight(height: Int): View {
        val layoutParams = layoutParams
        layoutParams.height = height
        this.layoutParams = layoutParams
        return this
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }
}
