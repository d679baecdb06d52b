/*
 * A scroll view that fires a one-shot callback when the visible area comes within bottomSpread
 * pixels of the content's end. onScrollChanged checks the position on every scroll. After the
 * callback fires, executionFlag stays false until resetExcutionFlag re-arms it, so repeated
 * scrolling near the bottom reports only once.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

class ObservableBottomScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): MyObservableScrollView(context, attrs, defStyleAttr) {

    interface ScrollToBottomListener {
        fun onScrollToBottom()
    }

    private var scrollToBottomListener: ScrollToBottomListener? = null
    private var executionFlag = true
    private var bottomSpread: Int = 100

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        scrollToBottomListener?.also {
            // For example, with a height of 800, content of 2000 and a spread of 100, this fires
            // once t reaches 1100, because 1100 + 800 >= 1900.
            if ((t + height >= contentsHeight - bottomSpread) && executionFlag) {
                it.onScrollToBottom()
                executionFlag = false
            }
        }
    }

    /**
     * This is the height of the first child, the content that the scroll view wraps.
     */
    val contentsHeight: Int
        get() = this.getChildAt(0).height

    fun setScrollToBottomListener(scrollToBottomListener: ScrollToBottomListener) {
        this.scrollToBottomListener = scrollToBottomListener
    }

    fun resetExcutionFlag() {
        executionFlag = true
    }

    fun setBottomSpread(bottomSpread: Int) {
        this.bottomSpread = bottomSpread
    }
}
