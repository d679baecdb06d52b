package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import java.time.Duration
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.baseActivity.ExitStoreFlowAlertFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The postcard list, the order's confirmation with my photo history, the New Year's card warning and alert. */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start { seed ->
            // A postcard (parent bunrui 3) that the member ordered at the studio before, to order again
            StoreStandIn.item(seed, "3001").apply {
                addProperty("cd_oya_bunrui", "3")
                // Only the first entry of the item's sizes gets kb_mojiire "0"; any other sizes
                // keep theirs.
                getAsJsonArray("sizes")[0].asJsonObject.addProperty("kb_mojiire", "0")
            }
            // A New Year item (category 112), sold in the nenga period that the seed gives
            StoreStandIn.item(seed, "2002").addProperty("cd_bunrui", "112")
            // The first member's orders array is extended, not replaced, so it ends with the
            // original order plus the copy.
            val orders = seed.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("orders")
            // deepCopy keeps the edits below from also changing orders[0], which the copy was
            // taken from.
            orders.add(orders[0].asJsonObject.deepCopy().apply {
                // Only the first product line of the copied store order is rewritten, to product
                // 3001 at size 51 under the name 年賀状.
                getAsJsonObject("tenpo_order_info").getAsJsonArray("syohin_list")[0].asJsonObject.apply {
                    addProperty("cd_syohin", 3001)
                    addProperty("cd_size", 51)
                    addProperty("kj_syohin", "年賀状")
                    addProperty("fl_copy_order", 0)
                }
            })
        }
    }

    /**
     * Builds the activity from an explicit intent to its own class, with extras applied to that
     * intent first, and runs Robolectric's setup through resume; data loaded afterwards is still
     * pending, so callers wait with waitFor.
     */
    private fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).apply(extras)).setup().get()

    @Test
    fun postcardListLeadsToThePostcardSizeDetail() {
        StoreStandIn.logIn()
        val postcards = open(StorePostCardListActivity::class.java)
        val list = waitFor("the postcards") {
            // The count includes header and footer views, so the list counts as loaded only once
            // it holds a data row; with one header and one footer, count must reach 3.
            postcards.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount }
        }
        // Position headerViewsCount is the first data row, built fresh with a null convertView;
        // its frame starts the detail for a result, hence nextStartedActivityForResult.
        list.adapter.getView(list.headerViewsCount, null, list).findViewById<View>(R.id.frame1).performClick()
        val detail = shadowOf(postcards).nextStartedActivityForResult.intent
        assertEquals(StoreItemDetailActivity::class.java.name, detail.component?.className)
        assertTrue(detail.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, false))
        assertEquals(51, detail.getIntExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, 0))
    }

    /** The postcard list shown as a list (the display the member chose last), not as panels. */
    private fun postcardsAsAList(): ListView {
        StoreStandIn.logIn()
        val panels = open(StorePostCardListActivity::class.java)
        waitFor("the panels") { panels.findViewById<ListView>(R.id.listView).adapter }
        // The display choice is saved through the first screen's presenter; only the second
        // screen, opened after it, is expected to read it and lay out as a list.
        panels.storePostCardListPresenter.saveListDisplayFlag(true)
        val postcards = open(StorePostCardListActivity::class.java)
        // With headers or footers the ListView wraps its adapter in a HeaderViewListAdapter, so
        // the wrapped adapter's type is what tells the list display from the panels.
        return waitFor("the list") { postcards.findViewById<ListView>(R.id.listView).takeIf { (it.adapter as? HeaderViewListAdapter)?.wrappedAdapter is StorePostCardListAdapter && it.count > it.headerViewsCount + it.footerViewsCount } }
    }

    @Test
    fun aPostcardsPurposesAreShownOnRoundedBackgroundsInTheList() {
        val list = postcardsAsAList()
        // The cast fails with ClassCastException if the purposes are set as plain text without
        // spans.
        val purposes = list.adapter.getView(list.headerViewsCount, null, list).findViewById<TextView>(R.id.postcardText).text as Spanned
        assertEquals("年賀状 ", purposes.toString())
        // One rounded background span is expected for the one purpose shown, 年賀状 followed by a
        // space.
        assertEquals(1, purposes.getSpans(0, purposes.length, RoundedBackgroundSpan::class.java).size)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theListsFadeOutEndsOnceForAllItsRows() {
        val list = postcardsAsAList()
        // on a phone 800dp tall the header, the postcard's row and the footer are laid out: the two below the header fade
        waitFor("the rows laid out") { list.takeIf { it.childCount > 2 } }
        // Counts the fade's end callbacks: after the first one, the looper clock is advanced by a
        // second so that any later end would have run, and the count must still be 1.
        var ends = 0
        ((list.adapter as HeaderViewListAdapter).wrappedAdapter as StorePostCardListAdapter).fadeOut { ends++ }
        waitFor("the fade") { ends.takeIf { it > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, ends)
    }

    @Test
    fun postcardAddOrderOffersTheEarlierPostcardAgain() {
        StoreStandIn.downloadOwnPhotos()
        val add = open(PostcardAddOrderActivity::class.java)
        val list = waitFor("the earlier postcards") { add.findViewById<ListView>(R.id.postcardAddOrderListView).takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Exactly one earlier postcard is offered.
        assertEquals(1, list.count)
        val button = add.findViewById<View>(R.id.addOrderButton)
        // The add button stays disabled until a row is picked; performItemClick with a null view
        // at position 0 stands for the tap.
        assertEquals(false, button.isEnabled)
        list.performItemClick(null, 0, 0)
        assertTrue(button.isEnabled)
        button.performClick()
        // The postcard's flow starts again, from choosing its photo
        val next = waitFor("the order to start") { shadowOf(add).nextStartedActivity }
        assertEquals(StorePhotoSelectTopActivity::class.java.name, next.component?.className)
    }

    @Test
    fun albumSelectReturnsTheChosenShooting() {
        StoreStandIn.downloadOwnPhotos()
        val albums = open(StoreAlbumSelectActivity::class.java) { putExtra(StoreAlbumSelectActivityIntentKey.CD_SYOHIN.name, 2001) }
        val list = waitFor("the albums") { albums.findViewById<ListView>(R.id.storeAlbumListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        list.performItemClick(null, 0, 0)
        // The album screen answers its caller with RESULT_OK and the chosen shooting's YM_SATSUEI
        // in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(albums).resultCode)
        assertTrue(shadowOf(albums).resultIntent.hasExtra(StoreAlbumSelectActivityIntentKey.YM_SATSUEI.name))
    }

    @Test
    fun albumSelectShownAgainListsEachShootingOnce() {
        StoreStandIn.downloadOwnPhotos()
        val screen = Robolectric.buildActivity(StoreAlbumSelectActivity::class.java, Intent(RuntimeEnvironment.getApplication(), StoreAlbumSelectActivity::class.java)
            .putExtra(StoreAlbumSelectActivityIntentKey.CD_SYOHIN.name, 2001)).setup()
        val list = screen.get().findViewById<ListView>(R.id.storeAlbumListview)
        val first = waitFor("the albums") { list.adapter?.takeIf { it.count > 0 } }
        val count = first.count
        // Stopping and restarting triggers a reload; waiting for an adapter that is not the first
        // instance ensures the reload has finished before counts are compared, so duplicated
        // shootings would show as a larger count.
        screen.pause().stop().restart().start().resume()
        assertEquals(count, waitFor("the albums again") { list.adapter?.takeIf { it !== first } }.count)
    }

    @Test
    fun anItemLinkWhoseCodeIsNoNumberOpensTheCategoryList() {
        StoreStandIn.logIn()
        // The cd parameter "abc" is not a number, so the detail is expected to open the category
        // list instead of an item.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pocketalicefamily://itemdetail?cd=abc"))
        val detail = Robolectric.buildActivity(StoreItemDetailActivity::class.java, link).setup().get()
        assertEquals(StoreCategoryListActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
    }

    @Test
    fun myPhotoHistoryOrderConfirmationContinuesToThePrivilegeItem() {
        StoreStandIn.logIn()
        val confirm = open(StoreConfirmMyPhotoHistoryActivity::class.java) { putExtra(StoreConfirmMyPhotoHistoryActivityIntentKey.NO_CHUMON.name, "90001") }
        // The order number from the extra is shown behind the label 注文番号：.
        assertEquals("注文番号：90001", confirm.findViewById<TextView>(R.id.noChumon).text.toString())
        val next = waitFor("the continue button") { confirm.findViewById<View>(R.id.continueButton).takeIf { it.visibility == View.VISIBLE } }
        next.performClick()
        val items = waitFor("the item list") { shadowOf(confirm).nextStartedActivity }
        assertEquals(StoreItemListActivity::class.java.name, items.component?.className)
        // the privilege's item (2001, sku 9001) is listed
        StoreStandIn.item(Robolectric.buildActivity(StoreItemListActivity::class.java, items).setup().get().findViewById(R.id.listView), "六切り台紙")
    }

    @Test
    fun aNewYearItemsSelectShowsTheNewYearsCardAlertAndClosingItGoesOnToTheSelection() {
        StoreStandIn.logIn()
        val detail = StoreStandIn.openDetail(2002)
        // The select tap is made only after the nenga period reads open, because the alert is
        // expected only then.
        waitFor("the nenga period") { detail.storeItemDetailPresenter.isNengaTimeOpen().takeIf { it } }
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        val alert = waitFor("the alert") { detail.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        assertEquals(detail.getString(R.string.store_item_detail_new_year_card_alert_title), alert.mDialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("https://member.photo-shop.example/nenga/alert", detail.openingModalUrl)
        // While the alert is open no screen has been started; only closing it moves on to the
        // multi-select.
        assertNull(shadowOf(detail).nextStartedActivity)
        alert.mDialog.findViewById<View>(R.id.closeButton).performClick()
        val next = waitFor("the selection") { shadowOf(detail).nextStartedActivity }
        assertEquals(StorePhotoMultiSelectActivity::class.java.name, next.component?.className)
    }

    @Test
    fun theStoreFlowsExitAlertClosesWhenItsScreenIsMadeAgainAndAskedAgainLeavesTheStore() {
        StoreStandIn.logIn()
        val detail = StoreStandIn.openDetail(2004)
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        // The controller is kept, not just the activity, so the screen can be recreated later.
        val screen = Robolectric.buildActivity(StorePhotoSelectTopActivity::class.java, waitFor("the photo choice") { shadowOf(detail).nextStartedActivity }).setup()
        // Both helpers read screen.get() on each call, since recreate replaces the activity
        // instance they act on.
        fun alert() = screen.get().supportFragmentManager.fragments.filterIsInstance<ExitStoreFlowAlertFragment>().firstOrNull()
        fun toTheOrderHistory() = screen.get().baseHamburgerMenu.findViewById<View>(R.id.orderArea).performClick()
        // Leaving the store flow asks first; the device turned, the screen is made again without the alert
        toTheOrderHistory()
        waitFor("the exit alert") { alert()?.dialog?.takeIf { it.isShowing } }
        screen.recreate()
        // Idling the main looper lets the recreation's pending work run before the alert is
        // checked for.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alert())
        // Asked again, not saving leaves for the order history
        toTheOrderHistory()
        // The negative button leaves without saving, and the next started activity must be the
        // order history.
        waitFor("the exit alert") { alert()?.dialog?.takeIf { it.isShowing } }.findViewById<View>(R.id.negativeButton).performClick()
        assertEquals(StoreOrderHistListActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity?.component?.className)
    }
}
