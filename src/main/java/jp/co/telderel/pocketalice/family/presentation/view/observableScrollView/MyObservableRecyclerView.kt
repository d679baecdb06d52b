/*
 * Wraps the library's recycler view so its scroll events drive
 * MyObservableScrollViewCallbacksImpl, which decides when the bars should hide or show. Every
 * constructor registers one callbacks object through addScrollViewCallbacks. That function keeps
 * the object in a list and installs a single fan-out callback with the base view. The callbacks
 * object reads heights and play values back from this view and reports each decision to
 * onMeetToggleBarRequirementsListener.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import android.content.Context
import android.util.AttributeSet
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import jp.co.telderel.pocketalice.family.R

open class MyObservableRecyclerView : ObservableRecyclerView,
    MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener {

    override var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener? =
        null

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        addScrollViewCallbacks(
            MyObservableScrollViewCallbacksImpl(this)
        )
    }

    constructor(context: Context) : super(context) {
        addScrollViewCallbacks(
            MyObservableScrollViewCallbacksImpl(this)
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        addScrollViewCallbacks(
            MyObservableScrollViewCallbacksImpl(this)
        )
    }

    /**
     * Ready before any constructor body runs, because Kotlin runs property initializers ahead of
     * secondary-constructor bodies.
     */
    private val callbackCollection: MutableList<ObservableScrollViewCallbacks> = ArrayList()

    private fun addScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks) {
        callbackCollection.add(observableScrollViewCallbacks)
        // The base view holds one callback, so each call installs a new fan-out object over the
        // shared list.
        setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                // A null state is dropped because the registered callbacks take a non-null
                // ScrollState.
                if (scrollState == null) return
                for (callback in callbackCollection) {
                    callback.onUpOrCancelMotionEvent(scrollState)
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
     * An unbounded content height keeps verticalMax huge, so the near-bottom check never blocks
     * showing the bars. For example, MAX_VALUE minus a 1920 px height, minus scrollY 5000, stays
     * far above 0.
     */
    override fun getGetScrollHeight(): () -> Int {
        return {
            Int.MAX_VALUE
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
     * Zero, so showing on upward scroll is allowed at any position.
     */
    override fun getBottomPlayForNotVisibleBar() =
        0
}
