/*
 * A web view subclass that feeds scroll events to MyObservableScrollViewCallbacksImpl so the bars
 * hide or show as the page scrolls. Each constructor registers one callbacks object through
 * addScrollViewCallbacks. That function keeps the object in a list and installs a fan-out callback
 * with the base view. The callbacks object reads the page's scroll range, the view height and the
 * footer and toolbar play values back from here.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import android.content.Context
import android.util.AttributeSet
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView

open class MyObservableWebView : PocketAliceWebView,
    MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener {

    override var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener? =
        null

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        addScrollViewCallbacks(
            MyObservableScrollViewCallbacksImpl(this)
        )
    }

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

    /**
     * Filled only from constructor bodies, which run after this initializer.
     */
    private val callbackCollection: MutableList<ObservableScrollViewCallbacks> = ArrayList()

    private fun addScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks) {
        callbackCollection.add(observableScrollViewCallbacks)
        setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
                for (callback in callbackCollection) {
                    // The state is checked per callback, so a null state reaches none of them.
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

    override fun getGetScrollHeight(): () -> Int {
        return {
            // The total scrollable content height in pixels, so verticalMax is how far the page
            // can still scroll.
            computeVerticalScrollRange()
        }
    }

    override fun getGetViewHeight(): () -> Int {
        return {
            height
        }
    }

    /**
     * Hiding is allowed only once scrollY exceeds the footer plus toolbar height.
     */
    override fun getTopPlayForNotInvisibleBar(): Int =
        context.resources.getDimensionPixelSize(R.dimen.footer_height) +
                context.resources.getDimensionPixelSize(R.dimen.toolBarHeight)

    /**
     * Showing needs more than one footer height of page left below. For example, a range of 3000,
     * a height of 1000 and scrollY 1950 leave 50, which blocks showing whenever the footer is
     * taller.
     */
    override fun getBottomPlayForNotVisibleBar() =
        context.resources.getDimensionPixelSize(R.dimen.footer_height)
}
