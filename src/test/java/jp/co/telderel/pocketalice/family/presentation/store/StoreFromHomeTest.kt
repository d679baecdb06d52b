package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A family member's store, from the login screen and Home: a New Year card's delivery text, a print into the cart. */
@RunWith(RobolectricTestRunner::class)
class StoreFromHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start()
    }

    /** Home → the store → its item order: the category list, and the row named [name] tapped. */
    private fun category(name: String): StoreCategoryListActivity {
        val home = StandIn.homeWithPhotos()
        home.findViewById<View>(R.id.store_btn).performClick()
        val top = follow(home, StoreTopActivity::class.java)
        top.findViewById<View>(R.id.storeTopItemOrder).performClick()
        val categories = follow(top, StoreCategoryListActivity::class.java)
        val list = waitFor("the categories") { categories.findViewById<ListView>(R.id.storeCategoryItemList).takeIf { (it.adapter?.count ?: 0) > 1 } }
        val row = (0 until list.count).first { list.adapter.getView(it, null, list).findViewById<TextView?>(R.id.storeCategoryItemName)?.text == name }
        list.performItemClick(null, row, 0)
        return categories
    }

    /** The first item of a list screen's panels tapped: its detail. */
    private fun firstItem(list: ListView): StoreItemDetailActivity {
        list.adapter.getView(list.headerViewsCount, null, list).findViewById<View>(R.id.frame1).performClick()
        return follow(list.context as Activity, StoreItemDetailActivity::class.java)
    }

    @Test
    fun theNewYearCardsDetailTellsWhenItShips() {
        val postcards = follow(category("ポストカード"), StorePostCardListActivity::class.java)
        val detail = firstItem(waitFor("the postcards") {
            postcards.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount }
        })
        val text = waitFor("the delivery text") { detail.findViewById<TextView>(R.id.shippingDesc).text.toString().takeIf { it.isNotEmpty() } }
        // the seed's next shipment, in 3 days, as a date
        val shipDate = LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(3).format(DateTimeFormatter.ofPattern("M月d日"))
        assertTrue(text, text.contains("${shipDate}頃"))
        assertFalse(text, text.contains(Regex("\\d{8}")))
    }

    @Test
    fun aPrintGoesIntoTheCartWhoseTotalHasTheTax() {
        val items = follow(category("台紙"), StoreItemListActivity::class.java)
        val detail = firstItem(waitFor("the items") {
            items.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount }
        })
        StoreStandIn.ready(detail).findViewById<View>(R.id.item_detail_select_button).performClick()
        val multi = follow(detail, StorePhotoMultiSelectActivity::class.java)
        val shootings = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        shootings.adapter.getView(0, null, shootings).findViewById<View>(R.id.image1).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()
        val number = follow(multi, StoreSelectNumberActivity::class.java)
        waitFor("the photo to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        number.findViewById<View>(R.id.confirmButton).performClick()
        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        // The cart's page (the web store's, not served here) opens; closed, the menu's cart total is updated:
        // 3,000 yen and its tax (0.1, floor)
        val cart = waitFor("the cart's page") { confirm.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        cart.mDialog.findViewById<View>(R.id.closeButton).performClick()
        waitFor("the cart's total") { confirm.findViewById<TextView>(R.id.cartTotalPrice).text.takeIf { it == "3300" } }
    }
}
