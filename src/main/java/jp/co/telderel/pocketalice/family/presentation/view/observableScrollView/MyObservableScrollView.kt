/*
 * Feeds scroll events to MyObservableScrollViewCallbacksImpl for bar hide and show decisions, and
 * can stop focus changes from moving the scroll position. The callbacks object is registered when
 * the view attaches to a window, not at construction. It reads content height from the first
 * child, along with the view height and the footer and toolbar play values. Setting
 * isNotFocusScroll to true skips the base size-change handling and jumps back to the top whenever
 * a child takes focus.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import jp.co.telderel.pocketalice.family.R

open class MyObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ObservableScrollView(context, attrs, defStyleAttr),
    MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        addScrollViewCallbacks(
            MyObservableScrollViewCallbacksImpl(this)
        )
    }

    override var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener? =
        null

    /**
     * When true, resizes and focus changes no longer leave the view scrolled; see onSizeChanged
     * and requestChildFocus.
     */
    var isNotFocusScroll: Boolean = false
    private val callbackCollection: MutableList<ObservableScrollViewCallbacks> = ArrayList()

    private fun addScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks) {
        callbackCollection.add(observableScrollViewCallbacks)
        // Replaces the base view's single callback with a fan-out over the shared list.
        setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                for (callback in callbackCollection) {
                    scrollState?.let {
                        callback.onUpOrCancelMotionEvent(scrollState)
                    }
                }
            }

            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
                for (callback in callbackCollection) {
                    callback.onScrollChanged(scrollY, firstScroll, dragging)
                }

            }

            override fun onDownMotionEvent() {
                for (callback in callbackCollection) {
                    callback.onDownMotionEvent()
                }
            }
        })
    }

    /**
     * Skipping super also skips ScrollView's own size-change handling, which can scroll to keep
     * the focused child visible.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!isNotFocusScroll) {
            super.onSizeChanged(w, h, oldw, oldh)
        }
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (isNotFocusScroll) {
            // Undoes any scroll the base class made to bring the focused child into view.
            scrollTo(0, 0)
        }
    }

    override fun getGetScrollHeight(): () -> Int {
        return {
            // Needs a first child, because the content height comes from it.
            getChildAt(0).height
        }
    }

    override fun getGetViewHeight(): () -> Int {
        return {
            height
        }
    }

    override fun getTopPlayForNotInvisibleBar(): Int =
        context.resources.getDimensionPixelSize(R.dimen.footer_height) +
                context.resources.getDimensionPixelSize(R.dimen.toolBarHeight)

    /**
     * Showing on upward scroll needs more than one footer height left below the viewport.
     */
    override fun getBottomPlayForNotVisibleBar() =
        context.resources.getDimensionPixelSize(R.dimen.footer_height)
}
