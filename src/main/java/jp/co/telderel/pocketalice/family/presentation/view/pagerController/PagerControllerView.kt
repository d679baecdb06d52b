/*
 * Shows a back button, a next button and a "page/total" label for a ViewPager and keeps them in
 * step with it. The buttons move the attached pager by one page. A listener registered on the
 * pager calls onPageChanged on each selection, which updates the label, hides the back button on
 * the first page and the next button on the last, then passes the position to
 * onPageSelectedHandler. Callers set both pager and pagerAdapter, and whichever is set second
 * draws the first state, since each setter refreshes only once the other is present.
 */
package jp.co.telderel.pocketalice.family.presentation.view.pagerController

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import jp.co.telderel.pocketalice.family.R

class PagerControllerView : LinearLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates the layout into this view before the buttons are used, so the lazy lookups below
     * find their children on first access.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.view_pager_controller, this)
        setWillNotDraw(false)

        pagerNextButton.setOnClickListener {
            // The ?: 0 fallback is reached only when pager is null, and in that case the safe-call
            // assignment is skipped as well.
            pager?.currentItem = pager?.currentItem?.plus(1) ?: 0
        }
        pagerBackButton.setOnClickListener {
            pager?.currentItem = pager?.currentItem?.minus(1) ?: 0
        }
    }

    private val pagerNextButton: ImageButton by lazy { findViewById<ImageButton>(R.id.pagerNextButton) }
    private val pagerBackButton: ImageButton by lazy { findViewById<ImageButton>(R.id.pagerBackButton) }
    private val pageNumber: TextView by lazy { findViewById<TextView>(R.id.pageNumber) }

    var pager: ViewPager? = null
        set(value) {
            // Moves the page listener: the previous pager loses the old listener and the new one
            // gets a fresh OnPageChangeListener. This runs only for a non-null value.
            value?.let { adaptViewPager(field, it)}
            field = value
            pagerAdapter?.let { onPageChanged(pager?.currentItem ?: 0) }
        }

    var pagerAdapter: PagerAdapter? = null
        set(value) {
            // The controller only helps with two or more pages, so a null adapter or a count of 0
            // or 1 hides the whole view with GONE.
            if (value != null && value.count > 1) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            field = value
            pager?.let { onPageChanged(it.currentItem) }
        }

    /**
     * Called at the end of every onPageChanged with the zero-based position. The default does
     * nothing.
     */
    var onPageSelectedHandler: ((position: Int) -> Unit) = {}

    private var onPagerChangeListener: OnPageChangeListener? = null

    private fun adaptViewPager(oldViewPager: ViewPager?, viewPager: ViewPager) {
        if (onPagerChangeListener != null && oldViewPager != null) {
            oldViewPager.removeOnPageChangeListener(onPagerChangeListener!!)
        }
        onPagerChangeListener = OnPageChangeListener()
        viewPager.addOnPageChangeListener(onPagerChangeListener!!)
    }

    private fun onPageChanged(position: Int) {
        // Example: position 2 of 5 pages shows "3/5".
        pageNumber.text = (position + 1).toString() + "/" + pagerAdapter?.count

        if (position == 0) pagerBackButton.visibility = View.INVISIBLE else pagerBackButton.visibility = View.VISIBLE
        // On the last page, for example position 4 with count 5, the next button becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (pagerAdapter != null && pagerAdapter?.count == position + 1) {
            pagerNextButton.visibility = View.INVISIBLE
        } else {
            pagerNextButton.visibility = View.VISIBLE
        }
        onPageSelectedHandler(position)
    }

    /**
     * Only page selection matters here, so the scroll callbacks are left empty.
     */
    inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            onPageChanged(position)
        }
    }
}
