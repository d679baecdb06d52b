/*
 * Grid view that relays its scroll events to every entry in callbackCollection. It also supplies
 * MyObservableScrollViewCallbacksImpl with the measurements it requests through its listener
 * interface. setScrollViewCallbacks takes a single callback object, so one anonymous dispatcher
 * forwards each event to every registered callback. The MyObservableScrollViewCallbacksImpl built
 * on this view is registered whenever the view is attached to a window.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import android.content.Context
import android.util.AttributeSet

import com.github.ksoichiro.android.observablescrollview.ObservableGridView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState

import jp.co.telderel.pocketalice.family.R

open class MyObservableGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ObservableGridView(context, attrs, defStyleAttr), MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener {

    override var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener? = null

    /**
     * Registration runs on each attach, after the base class's own attach handling, not in the
     * constructor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addScrollViewCallbacks(MyObservableScrollViewCallbacksImpl(this))
    }
    private val callbackCollection = ArrayList<ObservableScrollViewCallbacks>()
    private fun addScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks) {
        callbackCollection.add(observableScrollViewCallbacks)
        // Each call installs a fresh dispatcher over the same shared collection, so callbacks
        // added earlier keep receiving events.
        setScrollViewCallbacks(object: ObservableScrollViewCallbacks {
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                callbackCollection.forEach {
                    // The inner lambda names its parameter p, so it still refers to the callback
                    // from forEach. A null scrollState reaches no callback.
                    scrollState?.let {
                        p: ScrollState -> it.onUpOrCancelMotionEvent(p)
                    }
                }
            }
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
                callbackCollection.forEach { it.onScrollChanged(scrollY, firstScroll, dragging) }
            }
            override fun onDownMotionEvent() {
                callbackCollection.forEach { it.onDownMotionEvent() }
            }
        })
    }

    override fun getGetScrollHeight(): () -> Int {
        // A fixed Int.MAX_VALUE, not a measured content height.
        return { Int.MAX_VALUE }
    }

    override fun getGetViewHeight(): () -> Int {
        // Wrapped in a lambda, so the height is read each time it is invoked, not when it is
        // returned.
        return { getHeight() }
    }

    override fun getTopPlayForNotInvisibleBar(): Int {
        // Footer height plus toolbar height, both in pixels.
        return context.resources.getDimensionPixelSize(R.dimen.footer_height) + context.resources.getDimensionPixelSize(R.dimen.toolBarHeight)
    }

    override fun getBottomPlayForNotVisibleBar(): Int {
        return 0
    }
}
