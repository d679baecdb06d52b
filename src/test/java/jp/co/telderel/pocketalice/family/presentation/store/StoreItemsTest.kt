package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Store top, the category list, the item list and an item's detail. */
@RunWith(RobolectricTestRunner::class)
class StoreItemsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start { seed ->
            // Premiere mounts (bunrui 102), chosen by size; the first has two pictures
            listOf("2001", "2002").forEach { StoreStandIn.item(seed, it).addProperty("cd_bunrui", "102") }
            StoreStandIn.item(seed, "2001").addProperty("cd_gazo_file2", "2001_2.jpg")
        }
    }

    @After
    fun dropPicasso() = MemberSession.dropPicasso()

    @Test
    fun storeTopLeadsThroughCategoryAndItemListToTheDetailWithSizesPricesAndPages() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        StoreStandIn.logIn()
        val top = Robolectric.buildActivity(StoreTopActivity::class.java).setup().get()
        top.findViewById<View>(R.id.storeTopItemOrder).performClick()

        val categories = follow(top, StoreCategoryListActivity::class.java)
        val categoryList = waitFor("the categories") {
            categories.findViewById<ListView>(R.id.storeCategoryItemList).takeIf { (it.adapter?.count ?: 0) > 1 }
        }
        val daishi = (0 until categoryList.count).first { categoryList.adapter.getView(it, null, categoryList)
            .findViewById<TextView?>(R.id.storeCategoryItemName)?.text == "台紙" }
        categoryList.performItemClick(null, daishi, 0)

        val items = follow(categories, StoreItemListActivity::class.java)
        val itemList = waitFor("the items") {
            items.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount }
        }
        // Items are shown two to a row of panels at first.
        itemList.adapter.getView(itemList.headerViewsCount, null, itemList).findViewById<View>(R.id.frame1).performClick()

        val detail = follow(items, StoreItemDetailActivity::class.java)
        for (i in 1..40) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100) }
        fun dump(v: View, d: String = ""): Unit { val id = if (v.id > 0) detail.resources.getResourceEntryName(v.id) else "-"; println("DUMP " + d + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + (if (v is TextView) " text=" + v.text else "") + (if (v is Spinner) " items=" + (0 until (v.adapter?.count ?: 0)).map { v.adapter.getItem(it) } else "") + (if (v is ViewPager) " pages=" + v.adapter?.count else "")); if (v is android.view.ViewGroup && v !is Spinner) for (c in 0 until v.childCount) dump(v.getChildAt(c), d + " ") }
        dump(detail.findViewById(R.id.storeItemDetailScrollView))
        val sizes = waitFor("the sizes") { detail.findViewById<Spinner>(R.id.spinnerSize).takeIf { it.adapter != null && it.isShown } }
        assertEquals(listOf("六切り", "六切り2面"), (0 until sizes.count).map { sizes.adapter.getItem(it) })
        assertEquals("3,000", detail.findViewById<TextView>(R.id.itemDetailPriceTextView).text.toString())
        assertEquals(2, detail.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }
}
