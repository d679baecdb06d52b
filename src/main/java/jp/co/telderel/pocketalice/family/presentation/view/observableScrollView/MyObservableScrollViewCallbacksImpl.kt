/*
 * Turns raw scroll positions into bar hide and show decisions for one scrolling view. The owning
 * view passes scroll events in, and heights and play margins are read back through the listener
 * interface. Each decision goes to that listener's onMeetToggleBarRequirementsListener. The only
 * state is the previous offset, so every event is compared with the one before it.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyScrollState.MEET_INVISIBLE_BAR_REQUIREMENTS
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyScrollState.MEET_VISIBLE_BAR_REQUIREMENTS

class MyObservableScrollViewCallbacksImpl(
    private val mListener: MyObservableScrollViewCallbacksImplListener
) : ObservableScrollViewCallbacks {
    companion object {
        const val SCROLL_THRESHOLD = 10
    }

    /**
     * Offsets are negated scrollY, so 0 is the top and values grow more negative further down.
     */
    private var mOffsetY: Int = 0
    private var mOldOffsetY: Int = 0

    override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
        mOffsetY = -scrollY

        // The distance still scrollable: content height minus viewport height.
        val verticalMax = mListener.getGetScrollHeight().invoke() - mListener.getGetViewHeight().invoke()

        // Positive when scrollY grew. For example, scrollY 200 then 215 gives -200 - (-215) = 15.
        // With a play of 150, 15 > 10 and -215 < -150, so the hide state is sent.
        val scrollChangeVolume = mOldOffsetY - mOffsetY
        if (SCROLL_THRESHOLD < scrollChangeVolume &&
            mOffsetY < -mListener.getTopPlayForNotInvisibleBar()
        ) {
            // バーを消して欲しい時
            if (mListener.onMeetToggleBarRequirementsListener != null) {
                mListener.onMeetToggleBarRequirementsListener?.invoke(MEET_INVISIBLE_BAR_REQUIREMENTS)
            }
        } else if (
            (
                    -SCROLL_THRESHOLD > scrollChangeVolume &&
                            verticalMax + mOffsetY > mListener.getBottomPlayForNotVisibleBar()
                    )
        ) {
            // バーを表示して欲しい時
            if (mListener.onMeetToggleBarRequirementsListener != null) {
                mListener.onMeetToggleBarRequirementsListener?.invoke(MEET_VISIBLE_BAR_REQUIREMENTS)
            }
        }

        // Updated on every event, so steps of 10 px or less never trigger either branch, however
        // long the scroll.
        mOldOffsetY = mOffsetY
    }

    override fun onDownMotionEvent() {}

    override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {
        // ページの一番上にいて下スクロールになっている場合、バーを表示
        if (mOldOffsetY == 0 && scrollState == ScrollState.DOWN) {
            if (mListener.onMeetToggleBarRequirementsListener != null) {
                mListener.onMeetToggleBarRequirementsListener?.invoke(MEET_VISIBLE_BAR_REQUIREMENTS)
            }
        }
    }

    interface MyObservableScrollViewCallbacksImplListener {
        fun getGetScrollHeight(): () -> Int
        fun getGetViewHeight(): () -> Int
        fun getTopPlayForNotInvisibleBar(): Int
        fun getBottomPlayForNotVisibleBar(): Int
        var onMeetToggleBarRequirementsListener: MyObservableScrollViewOnMeetToggleBarRequirementsListener?
    }
}
