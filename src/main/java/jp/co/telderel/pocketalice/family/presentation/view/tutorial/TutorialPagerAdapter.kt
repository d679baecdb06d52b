/*
 * Supplies the five tutorial pages to a ViewPager, each inflated from its own layout in list
 * order. Every page view serves as its own key object. Any page whose layout contains a close
 * button gets the listener passed in by the caller.
 */
package jp.co.telderel.pocketalice.family.presentation.view.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import jp.co.telderel.pocketalice.family.R

class TutorialPagerAdapter(
        val context: Context,
        private val onCloseButtonClickListener: View.OnClickListener) : PagerAdapter() {

    private val layoutResouceIdList: List<Int> = listOf(
            R.layout.view_tutorial_pager_1,
            R.layout.view_tutorial_pager_2,
            R.layout.view_tutorial_pager_3,
            R.layout.view_tutorial_pager_4,
            R.layout.view_tutorial_pager_5
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the explicit params below apply: full width, with height
        // wrapping the content.
        val view = LayoutInflater.from(context).inflate(layoutResouceIdList[position], null)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.addView(view)
        return view.apply { findViewById<View>(R.id.closeButton)?.apply { setOnClickListener(onCloseButtonClickListener) } }
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        (any as LinearLayout).removeAllViews()
        container.removeView(any)
    }

    override fun getCount() = layoutResouceIdList.size
    /**
     * This matches because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, any: Any) = view == any as LinearLayout
}
