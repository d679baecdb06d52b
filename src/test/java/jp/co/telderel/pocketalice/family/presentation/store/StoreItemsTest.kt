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
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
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
        fun startBackend() {
            BackendStandIn.start(0)
        }
    }

    @After
    fun dropPicasso() = MemberSession.dropPicasso()

    @Test
    fun storeTopLeadsThroughCategoryAndItemListToTheDetailWithSizesPricesAndPages() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        MemberSession.logIn()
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
        itemList.performItemClick(null, itemList.headerViewsCount, 0)

        val detail = follow(items, StoreItemDetailActivity::class.java)
        val sizes = waitFor("the sizes") { detail.findViewById<Spinner>(R.id.spinnerSize).takeIf { it.adapter != null && it.isShown } }
        assertEquals(listOf("六切り", "六切り2面"), (0 until sizes.count).map { sizes.adapter.getItem(it) })
        assertEquals("3,000", detail.findViewById<TextView>(R.id.itemDetailPriceTextView).text.toString())
        assertEquals(2, detail.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }
}
