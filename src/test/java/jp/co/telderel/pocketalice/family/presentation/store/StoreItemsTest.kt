/*
 * Checks the path from the store top through the category list and item list to an item's detail,
 * plus two behaviours of the item list shown in list mode. The class seed turns items 2001 and
 * 2002 into one-size mounts that differ only in their number of faces. That is why the detail
 * offers a single size, a faces choice and two pictures. itemsAsAList saves the list display
 * choice through one activity and then opens a second one that reads it. The two list tests work
 * on the adapter that results.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Store top, the category list, the item list and an item's detail. */
@RunWith(RobolectricTestRunner::class)
class StoreItemsTest {

    /**
     * Before any test, items 2001 and 2002 get the same bunrui and size name, the names 六切り台紙 1面
     * and 2面, and a second picture file each.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start { seed ->
            // Premiere mounts (bunrui 102) of one size, chosen by their number of faces; two pictures
            listOf("2001", "2002").forEachIndexed { i, cd ->
                StoreStandIn.item(seed, cd).apply {
                    addProperty("cd_bunrui", "102")
                    // i + 1 turns indices 0 and 1 into the face counts 1 and 2 in the names.
                    addProperty("kj_syohin", "六切り台紙 ${i + 1}面")
                    // The second picture file is what gives the detail's pager its two pages.
                    addProperty("cd_gazo_file2", "${cd}_2.jpg")
                    getAsJsonArray("sizes")[0].asJsonObject.addProperty("kj_size", "六切り")
                }
            }
        }
    }

    @Test
    fun storeTopLeadsThroughCategoryAndItemListToTheDetailWithSizesPricesAndPages() {
        // The login has to happen before the store top is built.
        StoreStandIn.logIn()
        val top = Robolectric.buildActivity(StoreTopActivity::class.java).setup().get()
        top.findViewById<View>(R.id.storeTopItemOrder).performClick()

        val categories = follow(top, StoreCategoryListActivity::class.java)
        // The list is used only once it holds more than one row.
        val categoryList = waitFor("the categories") {
            categories.findViewById<ListView>(R.id.storeCategoryItemList).takeIf { (it.adapter?.count ?: 0) > 1 }
        }
        // Builds each row and keeps the index whose name reads 台紙. A row without the name view
        // gives null, which never matches.
        val daishi = (0 until categoryList.count).first { categoryList.adapter.getView(it, null, categoryList)
            .findViewById<TextView?>(R.id.storeCategoryItemName)?.text == "台紙" }
        // A click at that position, with no view passed, opens the category's item list.
        categoryList.performItemClick(null, daishi, 0)

        val items = follow(categories, StoreItemListActivity::class.java)
        val itemList = waitFor("the items") {
            // A count above headers plus footers means at least one item row has been added.
            items.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount }
        }
        // Items are shown two to a row of panels at first.
        itemList.adapter.getView(itemList.headerViewsCount, null, itemList).findViewById<View>(R.id.frame1).performClick()

        val detail = follow(items, StoreItemDetailActivity::class.java)
        fun Spinner.entries() = (0 until count).map { adapter.getItem(it) }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // The size spinner is read only once it is shown and has an adapter.
        val sizes = waitFor("the sizes") { detail.findViewById<Spinner>(R.id.spinnerSize).takeIf { it.isShown && it.adapter != null } }
        val faces = detail.findViewById<Spinner>(R.id.spinnerNumber)
        assertEquals(listOf("六切り"), sizes.entries())
        assertEquals(listOf("六切り台紙 1面", "六切り台紙 2面"), faces.entries())
        // The one-face mount shows 3,300 with tax.
        waitFor("the one-face price") { text(R.id.itemDetailPhotoPriceTextView).takeIf { it == "3,300" } }
        // Two faces: the two-face mount's price (5,500 with tax) for each face
        faces.setSelection(1)
        // The price becomes 11,000, which is the 5,500 two-face price times 2 faces.
        waitFor("the two-face price") { text(R.id.itemDetailPhotoPriceTextView).takeIf { it == "11,000" } }

        val pager = detail.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, pager.adapter!!.count)
        detail.findViewById<View>(R.id.pager_right_button).performClick()
        // The right button moves the pager from page 0 to page 1.
        assertEquals(1, pager.currentItem)
    }

    /** The 台紙 category's item list shown as a list (the display the member chose last), not as panels. */
    private fun itemsAsAList(): ListView {
        StoreStandIn.logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreItemListActivity::class.java)
            .putExtra(StoreItemListActivityIntentKey.CD_CATEGORY.name, "1")
        val panels = Robolectric.buildActivity(StoreItemListActivity::class.java, intent).setup().get()
        waitFor("the panels") { panels.findViewById<ListView>(R.id.listView).adapter }
        panels.storeItemListPresenter.saveListDisplayFlag(true)
        // A second activity is built so that the saved flag is read when it starts up.
        val items = Robolectric.buildActivity(StoreItemListActivity::class.java, intent).setup().get()
        // In list mode the ListView wraps a StoreItemListAdapter in a HeaderViewListAdapter, and
        // waitFor waits until that wrapping is there.
        return waitFor("the list") { items.findViewById<ListView>(R.id.listView).takeIf { (it.adapter as? HeaderViewListAdapter)?.wrappedAdapter is StoreItemListAdapter } }
    }

    @Test
    fun aTapOnTheListsHeaderOpensNoItem() {
        // Position 0 in the wrapped list is the header row.
        val list = itemsAsAList()
        list.performItemClick(null, 0, 0)
        // No activity was started for a result, so the header click opened nothing.
        assertNull(shadowOf(list.context as StoreItemListActivity).nextStartedActivityForResult)
    }

    @Test
    fun aListRowReusedForAPrintShowsNoSecondPriceOfTheFrameItemBefore() {
        val list = itemsAsAList()
        val item = (list.adapter as HeaderViewListAdapter).wrappedAdapter.getItem(0) as StoreItemListRowModel
        // The first copy is a frame (bunrui 104) and the second a print (bunrui 101), both with a
        // null kjHinban.
        val frameThenPrint = arrayListOf(item.copy(cdBunrui = "104", kjHinban = null), item.copy(cdBunrui = "101", kjHinban = null))
        val activity = list.context as StoreItemListActivity
        val adapter = StoreItemListAdapter(activity, R.layout.store_item_list_row, frameThenPrint, arrayListOf(false, false), false, activity.supportFragmentManager)
        val row = adapter.getView(0, null, list)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.secondPrice).visibility)
        // The row from position 0 is passed back in as the convertView. The GONE check then proves
        // that getView resets secondPrice and does not only show it.
        adapter.getView(1, row, list)
        assertEquals(View.GONE, row.findViewById<View>(R.id.secondPrice).visibility)
    }
}
