package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.ListView
import android.widget.TextView
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import jp.co.telderel.pocketalice.family.R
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

    @Test
    fun theNewYearCardsDetailTellsWhenItShips() {
        val postcards = follow(StoreStandIn.category("ポストカード"), StorePostCardListActivity::class.java)
        val detail = StoreStandIn.item(postcards.findViewById(R.id.listView))
        val text = waitFor("the delivery text") { detail.findViewById<TextView>(R.id.shippingDesc).text.toString().takeIf { it.isNotEmpty() } }
        // the seed's next shipment, in 3 days, as a date
        val shipDate = LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(3).format(DateTimeFormatter.ofPattern("M月d日"))
        assertTrue(text, text.contains("${shipDate}頃"))
        assertFalse(text, text.contains(Regex("\\d{8}")))
    }

    @Test
    fun aPrintGoesIntoTheCartWhoseTotalHasTheTax() {
        val items = follow(StoreStandIn.category("台紙"), StoreItemListActivity::class.java)
        val detail = StoreStandIn.item(items.findViewById(R.id.listView))
        StoreStandIn.ready(detail).findViewById<View>(R.id.item_detail_select_button).performClick()
        val multi = follow(detail, StorePhotoMultiSelectActivity::class.java)
        val shootings = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Laid out, the sort tabs above leave the shootings their room
        multi.window.decorView.requestLayout()
        waitFor("the shootings laid out") { shootings.takeIf { it.height > 0 } }
        assertTrue(multi.findViewById<TextView>(R.id.asc).text.isNotEmpty())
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
