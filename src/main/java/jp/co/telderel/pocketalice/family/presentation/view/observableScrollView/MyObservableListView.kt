/*
 * List-view counterpart of the grid view. Scroll events from the single callback slot are relayed
 * to every entry in callbackCollection, and MyObservableScrollViewCallbacksImpl gets its
 * measurements through the listener interface. Here, each constructor registers a
 * MyObservableScrollViewCallbacksImpl on the view right away, and the scroll height is reported as
 * Int.MIN_VALUE.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView

import com.github.ksoichiro.android.observablescrollview.ObservableListView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState

import jp.co.telderel.pocketalice.family.R

open class MyObservableListView: ObservableListView, MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener {

    override var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener? = null

    /**
     * Kotlin runs property initializers such as callbackCollection after the super call and before
     * each constructor body, so the list already exists here.
     */
    constructor(context: Context) : super(context) {
        addScrollViewCallbacks(MyObservableScrollViewCallbacksImpl(this))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addScrollViewCallbacks(MyObservableScrollViewCallbacksImpl(this))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addScrollViewCallbacks(MyObservableScrollViewCallbacksImpl(this))
    }

    private val callbackCollection = ArrayList<ObservableScrollViewCallbacks>()
    private fun addScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks) {
        callbackCollection.add(observableScrollViewCallbacks)
        // Replaces the dispatcher with a new one over the shared collection, so callbacks added
        // earlier are still reached.
        setScrollViewCallbacks(object: ObservableScrollViewCallbacks {
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                callbackCollection.forEach {
                    // The parameter is named p, so the outer it still refers to the callback. A
                    // null scrollState is not forwarded to any callback.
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
        // A fixed value, not a measured content height.
        return { Int.MIN_VALUE }
    }
    override fun getGetViewHeight(): () -> Int {
        // Invoking the lambda reads the view's current height at that moment.
        return { getHeight() }
    }

    override fun getTopPlayForNotInvisibleBar(): Int {
        // Footer height plus toolbar height, in pixels. The bottom counterpart below returns 0.
        return context.resources.getDimensionPixelSize(R.dimen.footer_height) + context.resources.getDimensionPixelSize(R.dimen.toolBarHeight)
    }

    override fun getBottomPlayForNotVisibleBar(): Int {
        return 0
    }
    fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    }
}
