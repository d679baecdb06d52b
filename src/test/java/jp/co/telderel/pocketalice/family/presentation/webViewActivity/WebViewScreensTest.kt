package jp.co.telderel.pocketalice.family.presentation.webViewActivity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.special_viewer.SpecialViewerWebViewActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreStandIn
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentIntentKey
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web view screens, run in the app (PocketAliceApp and its graph) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start(0)
        }
    }

    /**
     * Runs every task due on the main looper now, so work posted by lifecycle callbacks or clicks
     * has happened before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup takes the activity from create to resume, and idle then runs whatever those callbacks
     * posted.
     */
    private fun <T : Activity> start(type: Class<T>, url: String): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra(WebViewActivityIntentKey.URL.name, url)
            .putExtra(WebViewActivityIntentKey.TITLE.name, "テスト")).setup().get().also { idle() }

    private fun Activity.webView() = findViewById<WebView>(R.id.targetWebView)

    /**
     * Calls the String overload on whatever client the view holds; true means the client handled
     * the link itself instead of letting the view load it.
     */
    @Suppress("DEPRECATION")
    private fun WebView.follow(link: String) = webViewClient.shouldOverrideUrlLoading(this, link)

    /**
     * The cast assumes a FragmentActivity; only WebViewModalFragment instances among its support
     * fragments are returned.
     */
    private fun Activity.modals() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>()

    @Test
    fun webViewScreensLoadTheirUrlAndActOnCustomSchemeLinks() {
        val activity = start(WebViewActivity::class.java, "https://service.example/info/")
        val webView = activity.webView()
        assertEquals("https://service.example/info/", shadowOf(webView).lastLoadedUrl)

        assertTrue(webView.follow("pocketaliceapp://sleepOff"))
        // sleepOff is checked through its effect: FLAG_KEEP_SCREEN_ON is now set on the window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // The page parameter is URL-encoded. The modal is added as a fragment, so idle runs the
        // pending transaction before modals() looks it up.
        assertTrue(webView.follow("pocketaliceapp://modal?page=%2Fcoupon%2F"))
        idle()
        // single fails if no modal or more than one was added; only the URL's end is checked, so
        // the base the app puts before /coupon/ is not fixed here.
        val modalUrl = activity.modals().single().arguments!!.getString(WebViewModalFragmentIntentKey.URL.name)!!
        assertTrue(modalUrl, modalUrl.endsWith("/coupon/"))
        // an unknown host is left to the web view
        assertFalse(webView.follow("pocketaliceapp://noSuchHost"))

        val noAutoLogin = start(NoAutoLoginWebViewActivity::class.java, "https://service.example/member/input")
        assertEquals("https://service.example/member/input", shadowOf(noAutoLogin.webView()).lastLoadedUrl)
        assertTrue(noAutoLogin.webView().follow("pocketaliceapp://closeWeb"))
        // closeWeb is answered by finishing the activity, which isFinishing shows.
        assertTrue(noAutoLogin.isFinishing)

        // The helper only records the intent on the activity; the viewer is built from
        // nextStartedActivity, so the extras the helper set are the ones used.
        SpecialViewerWebViewActivity.startActivity(activity, "TOKEN1")
        val viewer = Robolectric.buildActivity(SpecialViewerWebViewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        // The expected URL is the class's URL constant with the token appended.
        assertEquals(SpecialViewerWebViewActivity.URL + "TOKEN1",
            shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun hamburgerMenuOpensItsScreen() {
        val activity = start(WebViewActivity::class.java, "https://service.example/info/")
        activity.findViewById<View>(R.id.ll_album).performClick()
        // Only the class name of the started component is compared.
        assertEquals(AlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun copyrightPageOpensFromTheAppsAssets() {
        val activity = start(WebViewActivity::class.java, "https://service.example/info/")
        activity.findViewById<View>(R.id.copyrightInformationBtn).performClick()
        idle()
        val modal = activity.modals().single()
        assertEquals("file:///android_asset/html/copyright.html", shadowOf(modal.webView).lastLoadedUrl)
    }

    @Test
    fun anItemListLinkOpensTheStoreItemListOfItsCategory() {
        // Logs in first, so the item list built later is for a member with the approved
        // invitation.
        StoreStandIn.logIn()
        val activity = start(WebViewActivity::class.java, "https://service.example/info/")
        assertTrue(activity.webView().follow("pocketaliceapp://itemlist?cd=11"))
        // nextStartedActivity removes and returns the first intent the activity started, here the
        // item-list one.
        val intent = shadowOf(activity).nextStartedActivity
        // as Android resolves it: the manifest's item-list filter takes it
        assertEquals(StoreItemListActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // The list activity is built from that same intent, so the category code reaches it only
        // through the intent.
        val list = Robolectric.buildActivity(StoreItemListActivity::class.java, intent).setup().get().findViewById<ListView>(R.id.listView)
        // As in StoreStandIn.item, only rows between headers and footers are read, and each gives
        // up to two item names.
        val names = MemberSession.waitFor("category 11's items") { list.takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount } }
            .let { (it.headerViewsCount until it.count - it.footerViewsCount).map { row -> it.adapter.getView(row, null, it) } }
            .flatMap { row -> listOf(R.id.itemName1, R.id.itemName2).mapNotNull { row.findViewById<TextView?>(it)?.text?.toString() } }
        // Checks that one name is present and the other absent; the whole name list is the failure
        // message.
        assertTrue(names.toString(), "六切り台紙" in names && "年賀状 写真2枚" !in names)
    }

    @Test
    @Suppress("DEPRECATION")
    fun backOnTheInvitationPageReachedByGoingBackLeavesTheScreen() {
        val input = "https://app.family-photo.example/familyshare/input"
        val activity = start(WebViewActivity::class.java, input)
        // The history is built by hand on the shadow, ending with the familyshare top page; goBack
        // then steps back onto an input page.
        listOf(input, input, "https://app.family-photo.example/familyshare/").forEach { shadowOf(activity.webView()).pushEntryToHistory(it) }
        activity.webView().goBack()
        // Back on that page finishes the activity instead of stepping further back through
        // history.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIntentLinkStartsTheAppItNames() {
        val activity = start(WebViewActivity::class.java, "https://service.example/info/")
        // The intent: URI is parsed, and the package named after package= must come through on the
        // started intent.
        assertTrue(activity.webView().follow("intent://msg/text/hello#Intent;scheme=line;package=jp.naver.line.android;end"))
        assertEquals("jp.naver.line.android", shadowOf(activity).nextStartedActivity.`package`)
    }
}
