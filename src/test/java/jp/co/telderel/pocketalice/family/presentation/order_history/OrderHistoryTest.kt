/*
 * Walks from Home through the store into order history against BackendStandIn. Its seed is
 * rewritten once for the class: tax is set to round up, and the first member's studio order is
 * moved behind an added shipped web order and stripped of its condition. Helpers chain the
 * screens. historyFromHome reaches the list, contentsOf goes from the list to an item's confirm
 * screen, and theStudioOrdersEditChoice opens the reorder choice on the list's last row. follow
 * yields the activity of the given class started from the previous one, and waitFor polls until
 * its lambda returns non-null and hands back that value. Tests check the list and its filter, the
 * detail, the confirm pages, tax-inclusive prices and the reorder path into the store's number and
 * purchase confirm screens.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.common.DisplayCondition
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.ChangeDisplayConditionFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.SelectEditAddOrderFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Order history from Home: the list under a display condition, an order's detail, its confirm screen and an additional order to the purchase confirm. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    /**
     * Runs once before all tests of the class, so every test sees the same reordered orders.
     */
    companion object {
        /** A web order of the seed member that has been shipped by Japan Post, listed before the studio order. */
        private const val SHIPPED = """{"kb_tenpo_chumon": 0, "kb_hyoji_naiyo": 3, "web_order_info": {"no_chumon": "8001",
            "ym_chumon": "20241110120000", "kb_order_type": 1, "kb_order_condition": 4, "syohin_list": [],
            "okurijo_list": [{"no_okurijo": "123412341234"}], "hiso_info": {"kb_hiso_type": 1},
            "kingaku_info": {"total_count": 0, "mn_kei": 0, "mn_shokei": 0}}}"""

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Each edit changes the seed JSON before the backend serves it.
            BackendStandIn.start { seed ->
                // the tax rounded up
                seed.getAsJsonObject("ini").getAsJsonObject("key").addProperty("TAX_CALC", "ceil")
                val orders = seed.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("orders")
                // Removes the studio order from the front of the first member's orders so it can
                // be added back after SHIPPED.
                val studio = orders.remove(0)
                // the studio has not set the order's condition
                studio.asJsonObject.getAsJsonObject("tenpo_order_info").remove("kb_order_condition")
                orders.add(JsonParser.parseString(SHIPPED))
                // Added last, after SHIPPED, so the studio order ends the list. The studio tests
                // open it as the row at count - 1.
                orders.add(studio)
            }
        }
    }

    /**
     * Builds a new row from the adapter's current data with no convertView, rather than reading an
     * on-screen child, so no layout pass is needed and each call reflects the data at that moment.
     */
    private fun ListView.row(position: Int): View = adapter.getView(position, null, this)

    /** Logs in, and downloads the hare images that the order screens read the order's photos from. */
    private fun logInWithHareImages(): String {
        // The token is needed to register the web order through rpc.
        val token = MemberSession.logIn()
        val hare = Robolectric.buildActivity(HareImageActivity::class.java).setup().get()
        // Confirms the download through MemberSession on the activity's dialog.
        MemberSession.confirmHareImageDownload(hare)
        // isAdded.takeIf { !it } is null while the dialog is still added and becomes false once it
        // is removed. The wait therefore ends when the download dialog is gone.
        waitFor("the hare image download") { hare.hareImageDownloadDialogFragment.isAdded.takeIf { !it } }
        return token
    }

    /** Home → the store → 追加注文: the order history. */
    private fun historyFromHome(vararg codes: String = arrayOf(StandIn.APPROVED_CODE)): OrderHistoryListActivity {
        val home = StandIn.homeWithPhotos(*codes)
        home.findViewById<View>(R.id.store_btn).performClick()
        val top = follow(home, StoreTopActivity::class.java)
        top.findViewById<View>(R.id.storeTopAdditionalOrder).performClick()
        // Each step clicks a button and follows the activity it starts, so the list returned here
        // is reached the way a user reaches it.
        return follow(top, OrderHistoryListActivity::class.java)
    }

    @Test
    fun orderListUnderADisplayConditionLeadsToTheOrderDetailAndItsConfirm() {
        // A web order: the member's privilege print of the studio's shooting.
        val token = logInWithHareImages()
        // Registers a web order for item 2001, size 31, on one studio photo, as the member's
        // privilege print. It becomes one of the three listed orders.
        MemberSession.rpc("RegisterMyHistoryPhotoOrder", """{"kn_token":"$token","syohin_list":[{"cd_syohin":"2001","cd_size":"31","kb_fukamei":0,
            "photo_list":[{"hare_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"cd_kokyaku":5550001,"no_dp":7001,"no_studio":1,"no_koma":1}}],
            "present_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"kb_siji":1,"no_denpyo":501,"no_gyo":1}}]}""")
        val history = historyFromHome()
        val orders = history.findViewById<ListView>(R.id.orderListView)
        // Waits for three rows, since the list fills only after the backend replies.
        waitFor("the order list") { orders.adapter?.takeIf { it.count == 3 } }
        assertEquals("3,300", history.findViewById<TextView>(R.id.tenpoTotalPriceValue).text.toString())

        // The shipped order's delivery slip, tracked at Japan Post.
        val shipped = orders.row(1)
        val slips = shipped.findViewById<ListView>(R.id.okurijoListView)
        assertEquals("123412341234", slips.row(0).findViewById<TextView>(R.id.okurijoNumberValue).text.toString())
        // The tracking button starts an ACTION_VIEW intent whose host must be the public tracking
        // site.
        shipped.findViewById<View>(R.id.hisoCheckButton).performClick()
        val tracking = shadowOf(history).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tracking.action)
        assertEquals("tracking.post.japanpost.jp", tracking.data?.host)

        // Only wallpaper orders: the member has none.
        history.findViewById<View>(R.id.changeCondition).performClick()
        // The filter dialog is a fragment whose dialog exists only once shown. Waiting on dialog
        // being non-null guards the findViewById calls below.
        val condition = waitFor("the display condition") {
            history.supportFragmentManager.fragments.filterIsInstance<ChangeDisplayConditionFragment>().firstOrNull()?.dialog
        }
        // Each choice shows the word the list shows for its code.
        val words = DisplayCondition()
        // Pairs each code's radio button id with its word: five categories (0 to 4), ten
        // situations (0 to 9) and five seasons (0 to 4).
        val choices = listOf(
            (0..4).map { words.getCategoryButtonId(it) to words.getCategoryStr(it, history) },
            (0..9).map { words.getSituationButtonId(it) to words.getSituationStr(it, history) },
            (0..4).map { words.getSeasonButtonId(it) to words.getSeasonStr(it, history) }).flatten()
        choices.forEach { (id, word) -> assertEquals(word, condition.findViewById<RadioButton>(id).text.toString()) }
        // Category 4 is the wallpaper category, shown as 待受 in the header after the change.
        condition.findViewById<RadioButton>(R.id.category4).isChecked = true
        condition.findViewById<View>(R.id.changeConditionButton).performClick()
        // isShown also requires every parent to be visible, so the empty notice must really be on
        // screen.
        waitFor("no wallpaper orders") { history.findViewById<View>(R.id.orderListNull).takeIf { it.isShown } }
        assertEquals("待受", history.findViewById<TextView>(R.id.category).text.toString())
        assertEquals("該当する注文履歴がありません。", history.findViewById<TextView>(R.id.orderListNull).text.toString())

        // Back to all orders; the web order's detail lists its item.
        history.findViewById<View>(R.id.changeCondition).performClick()
        val all = waitFor("the display condition") {
            history.supportFragmentManager.fragments.filterIsInstance<ChangeDisplayConditionFragment>().firstOrNull()?.dialog
        }
        // Category 0 brings back all orders, so the list returns to three rows.
        all.findViewById<RadioButton>(R.id.category0).isChecked = true
        all.findViewById<View>(R.id.changeConditionButton).performClick()
        waitFor("the order list") { orders.adapter?.takeIf { it.count == 3 } }
        // Row 0 is the web order registered above, and its detail lists one item.
        orders.row(0).findViewById<View>(R.id.detailButton).performClick()
        val detail = follow(history, OrderHistoryDetailActivity::class.java)
        val items = detail.findViewById<ListView>(R.id.detailSyohinListView)
        waitFor("the order's items") { items.adapter?.takeIf { it.count == 1 } }
        val item = items.row(0)
        assertEquals("1", item.findViewById<TextView>(R.id.detailTotalCountValue).text.toString())

        // The item's contents open the order confirm screen, with the order's hare image.
        val contents = item.findViewById<ViewGroup>(R.id.detailSyohinButton)
        assertEquals("商品内容を確認する", contents.findViewById<TextView>(R.id.modalOpenGrayButtonTextView).text.toString())
        contents.performClick()
        val confirm = follow(detail, OrderHistoryConfirmActivity::class.java)
        // The item name arrives asynchronously, so the wait lasts until it contains the item name.
        waitFor("the item on the confirm screen") {
            confirm.findViewById<TextView>(R.id.orderConfirmSyohinNameTextView).text.takeIf { it.contains("六切り台紙") }
        }
        // The print grid holds the order's one hare image once the images are read.
        waitFor("the order's hare image") { confirm.findViewById<GridView>(R.id.orderConfirmPrintGridView).adapter?.takeIf { it.count == 1 } }
    }

    /** The order's detail → its item's contents: the order confirm screen. */
    private fun contentsOf(history: OrderHistoryListActivity, order: Int): OrderHistoryConfirmActivity {
        // Assumes the order's detail has exactly one item, which the wait below enforces.
        history.findViewById<ListView>(R.id.orderListView).row(order).findViewById<View>(R.id.detailButton).performClick()
        val detail = follow(history, OrderHistoryDetailActivity::class.java)
        val items = detail.findViewById<ListView>(R.id.detailSyohinListView)
        waitFor("the order's items") { items.adapter?.takeIf { it.count == 1 } }
        items.row(0).findViewById<View>(R.id.detailSyohinButton).performClick()
        return follow(detail, OrderHistoryConfirmActivity::class.java)
    }

    /** The confirm screen's pager, once a page shows its merged picture. */
    private fun pagesOf(confirm: OrderHistoryConfirmActivity): ViewPager {
        // A ViewPager creates its page views only during layout. Each poll requests layout, then
        // looks for a page whose image is a BitmapDrawable.
        val pager = confirm.findViewById<ViewPager>(R.id.orderConfirmPager)
        waitFor("a page's picture") {
            confirm.window.decorView.requestLayout()
            (0 until pager.childCount).map { pager.getChildAt(it).findViewById<ImageView>(R.id.image) }.firstOrNull { it.drawable is BitmapDrawable }
        }
        return pager
    }

    @Test
    fun theFamilysMountAndPostcardOrdersShowTheirPagesOnTheConfirm() {
        // A family member of member 100002: its web orders, the mount 8102, then the postcard 8101.
        val history = historyFromHome(StandIn.OTHER_INVITER_CODE)
        // The other member's family has two web orders: the mount at row 0 and the postcard at row
        // 1.
        waitFor("the order list") { history.findViewById<ListView>(R.id.orderListView).adapter?.takeIf { it.count == 2 } }

        // The mount's page, merged with the order's photos, and its preview button.
        val mount = contentsOf(history, 0)
        // One page each: the mount merged with the order's photos, then the postcard.
        assertEquals(1, pagesOf(mount).adapter!!.count)
        assertEquals("はめ込み台紙2面", mount.findViewById<TextView>(R.id.orderConfirmSyohinNameTextView).text.toString())
        val preview = mount.findViewById<TextView>(R.id.orderConfirmPreviewButton)
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals("拡大して確認", preview.text.toString())

        // The postcard's card.
        assertEquals(1, pagesOf(contentsOf(history, 1)).adapter!!.count)
    }

    @Test
    fun theMountsConfirmShowsItsSubtotalWithTax() {
        // The mount 8102: 1 × 5,000 without tax, 5,500 with it.
        val history = historyFromHome(StandIn.OTHER_INVITER_CODE)
        waitFor("the order list") { history.findViewById<ListView>(R.id.orderListView).adapter?.takeIf { it.count == 2 } }
        val mount = contentsOf(history, 0)
        // The confirm screen fills its subtotal later, so the test waits for the text to be
        // exactly 5,500: 5,000 plus 500 of tax.
        waitFor("the subtotal with tax") { mount.findViewById<TextView>(R.id.subTotalPrice).text.toString().takeIf { it == "5,500" } }
    }

    @Test
    fun theStudioOrderWithoutAConditionShowsItsDetailAsCanceled() {
        val history = historyFromHome()
        val orders = history.findViewById<ListView>(R.id.orderListView)
        // count - 1 is the last row, which the seed makes the studio order.
        val count = waitFor("the order list") { orders.adapter?.count?.takeIf { it > 0 } }
        orders.row(count - 1).findViewById<View>(R.id.detailButton).performClick()
        val detail = follow(history, OrderHistoryDetailActivity::class.java)
        // Waiting for the studio name makes sure the detail has loaded before its situation is
        // read.
        waitFor("the order's studio") { detail.findViewById<TextView>(R.id.detailTenpoValue).text.toString().takeIf { it == "スタジオ渋谷" } }
        assertEquals("キャンセル済み", detail.findViewById<TextView>(R.id.detailSituationValue).text.toString())
    }

    /** Home → the order history → the studio order's detail, its one item ordered again: the edit choice shown. */
    private fun theStudioOrdersEditChoice(): Pair<OrderHistoryDetailActivity, Dialog> {
        // Hare images are downloaded first because the reorder screens read the order's photos
        // from them.
        logInWithHareImages()
        val history = historyFromHome()
        val orders = history.findViewById<ListView>(R.id.orderListView)
        val count = waitFor("the order list") { orders.adapter?.count?.takeIf { it > 0 } }
        orders.row(count - 1).findViewById<View>(R.id.detailButton).performClick()
        val detail = follow(history, OrderHistoryDetailActivity::class.java)
        val items = detail.findViewById<ListView>(R.id.detailSyohinListView)
        waitFor("the order's items") { items.adapter?.takeIf { it.count == 1 } }
        // The add button on the item row opens SelectEditAddOrderFragment. Its dialog is returned
        // with the detail that hosts it.
        items.row(0).findViewById<View>(R.id.detailAddButton).performClick()
        return detail to waitFor("the edit choice") {
            detail.supportFragmentManager.fragments.filterIsInstance<SelectEditAddOrderFragment>().firstOrNull()?.dialog
        }
    }

    @Test
    fun theStudioOrderOrderedAgainFromHomeReachesThePurchaseConfirmWithItsPhotoAndPages() {
        // The same item again, unedited: the store flow takes it on from the number of prints to the purchase confirm.
        val (detail, select) = theStudioOrdersEditChoice()
        // The edit button has a non-empty label that differs from the no-edit one, so the two
        // choices can be told apart.
        val edit = select.findViewById<TextView>(R.id.editOrderButton).text.toString()
        assertNotEquals("", edit)
        assertNotEquals(edit, select.findViewById<TextView>(R.id.noEditOrderButton).text.toString())
        select.findViewById<View>(R.id.noEditOrderButton).performClick()
        // The unedited reorder goes straight to choosing the number of prints.
        val number = follow(detail, StoreSelectNumberActivity::class.java)
        val list = waitFor("the photo to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        // Only data rows are counted, leaving out headers and footers: exactly one photo to count.
        assertEquals(1, list.count - list.headerViewsCount - list.footerViewsCount)
        number.findViewById<View>(R.id.confirmButton).performClick()
        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        // The cart comes from the purchase confirm's presenter. !! fails the test if no cart was
        // built.
        val cart = confirm.storePurchaseConfirmPresenter.getRegisterCartModel()!!
        assertEquals(listOf(2001), cart.syohin_list.map { it.cd_syohin })
        // The reordered photo keeps its hare image type.
        assertEquals(listOf(ImageType.HARE_IMAGE), cart.syohin_list[0].photo_list.map { it.kb_gazo })
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        // Its pages: the item's picture, then the order's photo
        val pager = confirm.findViewById<ViewPager>(R.id.purchaseConfirmPager)
        // Two pages: the item's picture, then the order's photo.
        waitFor("its pages") { pager.adapter?.takeIf { it.count == 2 } }
        assertEquals("全2ページ", confirm.findViewById<TextView>(R.id.purchaseConfirmPagerNumber).text.toString())
        waitFor("the order's photo") {
            // Same layout poll as pagesOf, but here each pager child is itself the ImageView.
            confirm.window.decorView.requestLayout()
            (0 until pager.childCount).map { pager.getChildAt(it) as ImageView }.firstOrNull { it.drawable is BitmapDrawable }
        }
    }

    @Test
    fun theStudioOrderOrderedAgainTakesItsPriceWithOnlyItsTaxRoundedUp() {
        val (detail, select) = theStudioOrdersEditChoice()
        select.findViewById<View>(R.id.noEditOrderButton).performClick()
        // Item 2001 and its photo's size, 3,000 without tax: 300 of tax, 3,300 with it
        val cart = follow(detail, StoreSelectNumberActivity::class.java).storeSelectNumberPresenter.registerCartModel!!
        // 3,000 × 10% = 300 of tax, an exact amount, so 3,300 with tax for both the item and its
        // photo.
        assertEquals(listOf(3300, 3300), listOf(cart.syohin_list[0].kingaku_info?.mn_baika, cart.syohin_list[0].photo_list[0].kingaku_info?.mn_baika))
    }
}
