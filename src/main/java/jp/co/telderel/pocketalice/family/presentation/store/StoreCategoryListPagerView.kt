/*
 * Builds a vertical pager widget once in init: it inflates its layout into itself, attaches the
 * supplied adapter to a ViewPager, links a CirclePageIndicator, and wires arrow buttons and an
 * about text.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import java.util.ArrayList
import jp.co.telderel.pocketalice.common.click
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel

class StoreCategoryListPagerView @JvmOverloads constructor(context: Context, list: ArrayList<StoreRecommendListRowModel>, adapter: StoreCategoryPagerAdapter, attrs: AttributeSet? = null, defStyle: Int = 0, onAboutClicked: () -> Unit) : LinearLayout(context, attrs, defStyle) {

    private val aboutCategories: TextView? by lazy { findViewById<TextView>(R.id.aboutCategories) }

    init{
        val layoutInflater = LayoutInflater.from(context)
        // With a non-null root, inflate attaches the layout to this LinearLayout, so the later
        // lookups search its children.
        val view = layoutInflater.inflate(R.layout.store_category_pager, this)
        orientation = LinearLayout.VERTICAL

        val pager = view.findViewById<ViewPager>(R.id.pager)
        pager?.adapter = adapter
        val indicator = view.findViewById<CirclePageIndicator>(R.id.indicator)
        // Runs after the adapter is set, since the indicator reads the page count from the pager's
        // adapter.
        indicator?.setViewPager(pager)
        // Arrow buttons move the pager one page with smooth scrolling
        view.findViewById<Button>(R.id.pagerLeftButton).setOnClickListener({ pager.setCurrentItem(pager.currentItem - 1, true) })
        // ViewPager keeps the target inside the adapter's range, so with 3 pages, pressing right
        // on index 2 asks for 3 and stays at 2.
        view.findViewById<Button>(R.id.pagerRightButton).setOnClickListener({ pager.setCurrentItem(pager.currentItem + 1, true) })

        // If no aboutCategories view exists, the ?. call skips wiring and onAboutClicked is never
        // run.
        aboutCategories?.click({ onAboutClicked() })
    }

}
