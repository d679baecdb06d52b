package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.UpdateSatueiFragment
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentIntentKey
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Photo history: the list, a shooting's info with its title edited, and getting its photos; a family member's from the store top. */
@RunWith(RobolectricTestRunner::class)
class PhotoHistoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0)
        }
    }

    @Test
    fun historyListOpensPhotoInfoWhereTheTitleIsUpdatedAndPhotosAreGotOrDownloaded() {
        // Login comes first so the screens built below find the member's token.
        MemberSession.logIn()
        val history = Robolectric.buildActivity(PhotoHistoryActivity::class.java).setup().get()

        // The member confirms the hare image download; after it the shootings are listed, newest first.
        MemberSession.confirmHareImageDownload(history)
        // The list is the first child of photoHistoryView and may be missing or have no adapter
        // until the reply arrives; more than two rows are required before row 1 is clicked.
        val list = waitFor("the shooting list") {
            (history.findViewById<LinearLayout>(R.id.photoHistoryView).getChildAt(0) as? ListView)
                ?.takeIf { it.adapter != null && it.adapter.count > 2 }
        }
        // Position 1 and id 1 with no row view, standing for a tap on the second row.
        list.performItemClick(null, 1, 1)
        val info = follow(history, PhotoInfoActivity::class.java)
        // Waiting for the seeded title shows that the shooting's data has loaded.
        waitFor("the shooting's info") { info.findViewById<TextView>(R.id.satueiTitle).text.takeIf { it == "七五三" } }

        // The title is edited in the dialog (an empty one refused with a message) and the stand-in keeps it.
        val edit = info.findViewById<TextView>(R.id.editButton)
        assertTrue(edit.text.isNotEmpty())
        edit.performClick()
        val dialog = waitFor("the edit dialog") {
            info.supportFragmentManager.fragments.filterIsInstance<UpdateSatueiFragment>().firstOrNull()?.dialog
        }
        assertTrue(dialog.findViewById<TextView>(R.id.updateButton).text.isNotEmpty())
        dialog.findViewById<EditText>(R.id.editText).setText("")
        // An empty title is tried first. The error must show, and because the same dialog is used
        // again below, the refusal must leave it open.
        dialog.findViewById<View>(R.id.updateButton).performClick()
        val error = dialog.findViewById<TextView>(R.id.errorText)
        assertTrue(error.isShown && error.text.isNotEmpty())
        dialog.findViewById<EditText>(R.id.editText).setText("はじめての七五三")
        dialog.findViewById<View>(R.id.updateButton).performClick()
        waitFor("the new title") { info.findViewById<TextView>(R.id.satueiTitle).text.takeIf { it == "はじめての七五三" } }
        val saved = MemberSession.rpc("GetSatueiList", """{"kn_token":"${MemberSession.logIn()}","cd_kokyaku":"5550001","no_satuei":"1"}""")
        assertEquals("はじめての七五三", saved.getAsJsonArray("satuei_list")[0].asJsonObject["kj_satuei_syosai"].asString)

        // Getting the photos by download leads to its screen with the shooting shown.
        val byDownload = waitFor("the get-by-download button") { info.findViewById<View>(R.id.buttonGetByDownload).takeIf { it.isShown } }
        val label = byDownload.findViewById<TextView>(R.id.buttonText)
        assertTrue(label.text.isNotEmpty())
        assertTrue(info.findViewById<View>(R.id.syohinListButton).findViewById<TextView>(R.id.textView2).text.isNotEmpty())
        // Laid out, the button's remark sits under its word, not over it
        info.window.decorView.requestLayout()
        // requestLayout and the wait for a non-zero height make sure a layout pass has run; before
        // one, every top and bottom is 0 and the comparison would hold trivially.
        waitFor("the button laid out") { byDownload.findViewById<View>(R.id.buttonTextRemark).takeIf { it.height > 0 } }.let { assertTrue(it.top >= label.bottom) }
        byDownload.performClick()
        val getPhoto = follow(info, GetPhotoActivity::class.java)
        // The quantity text of 3 photos shows that the chosen shooting reached this screen.
        waitFor("the shooting to get") { getPhoto.findViewById<TextView>(R.id.satueiQuantity).text.takeIf { it == "3枚" } }
        // Its cart button and the download's explanation carry words
        assertTrue(getPhoto.findViewById<View>(R.id.cartButton).findViewById<TextView>(R.id.textView2).text.isNotEmpty())
        val explanation = getPhoto.findViewById<LinearLayout>(R.id.explanation)
        // Every child below is cast to TextView, so a child of any other kind fails the test.
        assertTrue(explanation.isShown && explanation.childCount > 0)
        (0 until explanation.childCount).forEach { assertTrue((explanation.getChildAt(it) as TextView).text.isNotEmpty()) }

        // Opened for one shooting (as from a notification), the info carries its privileges: its data
        // order privilege downloads it for free, on the settlement page.
        val direct = Robolectric.buildActivity(PhotoHistoryActivity::class.java, Intent(info, PhotoHistoryActivity::class.java)
            .putExtra(PhotoHistoryActivityIntentKey.SATUEI_NUMBER.name, 1).putExtra(PhotoHistoryActivityIntentKey.KOKYAKU_CODE.name, 5550001L)
            .putExtra(PhotoHistoryActivityIntentKey.SATUEI_DATE.name, "20240405").putExtra(PhotoHistoryActivityIntentKey.TENPO_CODE.name, 101)).setup().get()
        // The intent above carries the customer code (as a Long), store code, shooting number and
        // date. With them the history screen goes straight on to that shooting's info, which is
        // followed without any row being clicked.
        val privileged = follow(direct, PhotoInfoActivity::class.java)
        val ordered = waitFor("the data download button") { privileged.findViewById<View>(R.id.buttonDownloadOrdered).takeIf { it.isShown } }
        assertTrue(ordered.findViewById<TextView>(R.id.textView2).text.isNotEmpty())
        ordered.performClick()
        val download = follow(privileged, DataDownloadActivity::class.java)
        val confirm = waitFor("the free download") { download.findViewById<View>(R.id.confirmButton).takeIf { it.isShown } }
        assertTrue(confirm.findViewById<TextView>(R.id.textView2).text.isNotEmpty())
        assertTrue(download.findViewById<TextView>(R.id.free).let { it.isShown && it.text.isNotEmpty() })
        confirm.performClick()
        // Confirming opens the settlement page in a WebViewModalFragment, whose URL argument is
        // read back.
        val url = waitFor("the settlement page") {
            download.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull()
        }.requireArguments().getString(WebViewModalFragmentIntentKey.URL.name)!!
        // Each extra of the direct intent reappears in the query: KOKYAKU_CODE 5550001 as cd,
        // TENPO_CODE 101 as sc, SATUEI_NUMBER 1 as pn and SATUEI_DATE as pd.
        assertTrue(url, url.contains("cd=5550001&sc=101&pn=1&pd=20240405"))
    }

    @Test
    fun aFamilyMemberFindsTheInvitersShootingsFromTheStoreTop() {
        // Starts from the home screen that StandIn builds, with no MemberSession login.
        val home = StandIn.homeWithPhotos()
        home.findViewById<View>(R.id.store_btn).performClick()
        val top = follow(home, StoreTopActivity::class.java)
        // The store top's photo order entry leads to the same history screen.
        top.findViewById<View>(R.id.storeTopPhotoOrder).performClick()
        val history = follow(top, PhotoHistoryActivity::class.java)

        MemberSession.confirmHareImageDownload(history)
        // The adapter may still be null here, so a missing adapter counts as zero rows.
        val list = waitFor("the shooting list") {
            (history.findViewById<LinearLayout>(R.id.photoHistoryView).getChildAt(0) as? ListView)?.takeIf { (it.adapter?.count ?: 0) > 2 }
        }
        list.performItemClick(null, 1, 1)
        val info = follow(history, PhotoInfoActivity::class.java)
        waitFor("the shooting's info") { info.findViewById<TextView>(R.id.satueiTitle).text.takeIf { it == "七五三" } }
    }

    @Test
    fun getPhotoPutsTheDownloadAndTheCdIntoTheCartAndOpensIt() {
        // The token is kept for the cart URL and the cart queries below.
        val token = MemberSession.logIn()
        val history = Robolectric.buildActivity(PhotoHistoryActivity::class.java).setup().get()
        MemberSession.confirmHareImageDownload(history)
        val list = waitFor("the shooting list") {
            (history.findViewById<LinearLayout>(R.id.photoHistoryView).getChildAt(0) as? ListView)?.takeIf { (it.adapter?.count ?: 0) > 2 }
        }
        list.performItemClick(null, 1, 1)
        val info = follow(history, PhotoInfoActivity::class.java)
        // カートに追加する on the get-photo screen the button opens (once its cart check is in, which a press before ignores):
        // the cart page opens, and the stand-in's cart holds the line whose item code is given (returned with the screen's fee)
        fun addToCart(button: Int, cdSyohin: Int): Pair<String, JsonObject> {
            // Both buttons are pressed on the same info screen, which stays alive after each
            // follow, so each press first waits for its button to be shown.
            waitFor("the get-photo button") { info.findViewById<View>(button).takeIf { it.isShown } }.performClick()
            val getPhoto = follow(info, GetPhotoActivity::class.java)
            waitFor("the shooting to get") { getPhoto.findViewById<TextView>(R.id.satueiQuantity).text.takeIf { it == "3枚" } }
            // checkCartModel is private to GetPhotoPresenter, so it is read by reflection; the
            // wait goes on until the field is non-null, which is when a press on the cart button
            // is acted on.
            val checked = GetPhotoPresenter::class.java.getDeclaredField("checkCartModel").apply { isAccessible = true }
            waitFor("the cart check") { checked.get(getPhoto.getPhotoPresenter) }
            getPhoto.findViewById<View>(R.id.cartButton).performClick()
            val url = waitFor("the cart page") {
                getPhoto.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull()
            }.requireArguments().getString(WebViewModalFragmentIntentKey.URL.name)!!
            // The cart page must be opened with the same token that the login stored.
            assertTrue(url, url.endsWith("/pocket_sp3/Cart?kn_token=$token"))
            return getPhoto.findViewById<TextView>(R.id.fee).text.toString() to (90001..90010).flatMap { MemberSession.rpc("GetCartMeisai", """{"kn_token":"$token","no_meisai":"$it"}""").getAsJsonArray("syohin_list") }
                .map { it.asJsonObject }.single { it["cd_syohin"].asInt == cdSyohin }
        }
        // The download (the shooting's flDownloadOrder is possible): one line of 990002 with the shooting's 3 photos, at 1枚500円（税込）
        val (fee, download) = addToCart(R.id.buttonGetByDownload, 990002)
        assertEquals("1枚 500円（税込）", fee)
        // Order kind 2, the shooting's three photos, a quantity of 1 and a price of 500, in line
        // with the fee shown on screen.
        assertEquals(listOf(2, 3, 1, 500), listOf(download["kb_order"].asInt, download.getAsJsonArray("photo_list").size(),
            download.getAsJsonObject("kingaku_info")["qn_su"].asInt, download.getAsJsonObject("kingaku_info")["mn_baika"].asInt))
        // The CD: its line of 990001
        assertEquals(1, addToCart(R.id.buttonGetByCd, 990001).second["kb_order"].asInt)
    }
}
