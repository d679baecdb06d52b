package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentIntentKey
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Smile points: the point history, the lottery and gift pages, and a shop privilege's detail. */
@RunWith(RobolectricTestRunner::class)
class SmilePointScreensTest {

    companion object {
        /**
         * A stand-in of this class's own, its seed member given a wallpaper order of one of the studio's photos (the
         * web privilege): the shared seed keeps the member without one, as the order history test expects.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Reuses SmileExchangeTest's seed change, so the menu offers the exchange rather than
            // the first-membership photo.
            BackendStandIn.start { seed ->
                SmileExchangeTest.usedFirstMembership(seed)
                // The order is appended to the first member's orders as parsed JSON; no_chumon
                // 80001 and the hare_info keys pick out the photo it refers to.
                seed.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("orders").add(JsonParser.parseString("""{"kb_tenpo_chumon":0,
                    "kb_hyoji_naiyo":4,"web_order_info":{"no_chumon":"80001","ym_chumon":"20240410120000","kb_order_condition":1,"syohin_list":[
                    {"cd_syohin":4001,"photo_list":[{"hare_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"cd_kokyaku":5550001,
                    "no_dp":7001,"no_studio":1,"no_koma":1}}]}]}}"""))
            }
        }
    }

    @Test
    fun theTopOpensThePointHistoryTheLotteryAndTheGiftPages() {
        val token = MemberSession.logIn()
        val top = Robolectric.buildActivity(SmileExchangeActivity::class.java).setup().get()

        top.findViewById<View>(R.id.buttonHistory).performClick()
        val history = follow(top, SmileHistoryActivity::class.java)
        val rows = history.findViewById<LinearLayout>(R.id.linearLayoutHistory)
        // Child 0 is left out when records are searched below, so more than two children means at
        // least two other rows.
        waitFor("the point history") { rows.takeIf { it.childCount > 2 } }
        assertTrue((1 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.textViewBody).text.toString() == "七五三の撮影" })
        waitFor("the points soon to expire") { history.findViewById<TextView>(R.id.textViewSmilePoint).text.takeIf { it.toString() == "100" } }
        // Choosing a reason leaves only its records.
        val reasons = history.findViewById<Spinner>(R.id.spinnerReason)
        // Picks the first position whose item equals the reason; first throws if no entry matches,
        // which fails the test.
        reasons.setSelection((0 until reasons.count).first { reasons.getItemAtPosition(it) == "来店" })
        // Exactly two children: child 0 plus the single record of that reason, whose points read
        // 700.
        waitFor("the records of that reason") { rows.takeIf { it.childCount == 2 } }
        assertEquals("700", rows.getChildAt(1).findViewById<TextView>(R.id.textViewSmile).text.toString())

        // The top is still alive after follow, so its other buttons can be pressed.
        top.findViewById<View>(R.id.buttonSmileLotteryActivity).performClick()
        val lottery = follow(top, SmileLotteryWebViewActivity::class.java)
        val page = shadowOf(lottery.findViewById<WebView>(R.id.webViewSmileLottery))
        // The lottery loads Point-List with type 2 for the logged-in token.
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.endsWith("/pocket_sp3/Point-List?kn_token=$token&type=2"))

        top.findViewById<View>(R.id.buttonSmileGiftActivity).performClick()
        // The gift page is checked only as a started intent; WebViewActivity is not built.
        val gift = waitFor("the gift page") { shadowOf(top).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, gift.component?.className)
        // The same page as the lottery, with type 3.
        assertTrue(gift.getStringExtra(WebViewActivityIntentKey.URL.name)!!.endsWith("/pocket_sp3/Point-List?kn_token=$token&type=3"))
    }

    @Test
    fun theOrderHistoryGiftButtonShowsTheShopAndWebPrivilegePhotos() {
        SmileExchangeTest.memberWithPhotos()
        val orders = Robolectric.buildActivity(OrderHistoryListActivity::class.java).setup().get()
        // The gift button acts only once it has a listener, so the wait requires one.
        waitFor("the gift button") { orders.findViewById<View>(R.id.giftButton).takeIf { it.hasOnClickListeners() } }.performClick()
        val detail = follow(orders, ShopPrivilegeDetailActivity::class.java)

        // The shop's privileges: the photo received with the one used, and the one still to use.
        val shop = detail.findViewById<View>(R.id.privilegePhotosGridShop)
        waitFor("the shop privilege photos") { shop.takeIf { it.isShown } }
        // One photo in the shop grid.
        assertEquals(1, shop.findViewById<LinearLayout>(R.id.harePhotosGridBody).childCount)
        assertEquals("あと1点受け取れます", detail.findViewById<TextView>(R.id.textViewGiftBalance).text.toString())

        val web = detail.findViewById<View>(R.id.privilegePhotosGridWeb)
        waitFor("the web privilege photos") { web.takeIf { it.isShown } }
        val grid = web.findViewById<LinearLayout>(R.id.harePhotosGridBody)
        // One photo in the web grid: the wallpaper order added to the seed.
        assertEquals(1, grid.childCount)
        web.findViewById<View>(R.id.harePhotosDownload).performClick()
        val download = waitFor("the download dialog") { detail.supportFragmentManager.fragments.filterIsInstance<ImageDownloadFragment>().firstOrNull() }
        // Its pictures in, no reply of this test is left to arrive in the next one.
        waitFor("the dialog's pictures") { download.dialog?.findViewById<ViewPager>(R.id.imageDownloadViewPager)?.adapter?.takeIf { it.count > 0 } }
    }

    @Test
    fun withFewerPointsThanAnExchangeTakesTheMenuLeadsToThePointUsePage() {
        val token = SmileExchangeTest.memberWithPhotos()
        // Spends all but 50 points in one order, since qn_point is the current balance minus 50; a
        // balance of 700, for example, is spent down to 50.
        MemberSession.rpc("RegisterPhotoDownloadOrder", """{"kn_token":"$token","kb_photo_download_order":1,"qn_point":${SmileExchangeTest.points(token) - 50}}""")
        // The menu opens only once the top shows 50.
        val menu = SmileExchangeTest.menu(50)
        SmileExchangeTest.exchangeButton(menu).performClick()

        // With too few points, the exchange opens a web modal instead of starting the photo
        // selection.
        val page = waitFor("the point use page") { menu.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        val url = page.requireArguments().getString(WebViewModalFragmentIntentKey.URL.name)!!
        assertTrue(url, url.contains("/Point-Use?kn_token=$token&"))
        assertNull(shadowOf(menu).nextStartedActivity)
        // The press spent nothing, so the balance is still 50.
        assertEquals(50, SmileExchangeTest.points(token))
    }
}
