/*
 * Robolectric tests of the store's order history list. They cover a member's own web order with
 * its item rows, and a family member's New Year card order whose last item row offers a digital
 * card download. The download path clicks the row's button, waits for the
 * DigitalNengaImageDownloadFragment dialog and then for its merged bitmap, and saves the picture
 * through the content resolver; a registered output stream captures the bytes written. The last
 * test steps the main looper one task at a time instead, so that it can act on the dialog while
 * its picture is still being made.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import android.content.ContentUris
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import java.io.ByteArrayOutputStream
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The store's order history: the member's web orders, newest first, each with its items; a digital New Year card's picture made and saved. */
@RunWith(RobolectricTestRunner::class)
class StoreOrderHistoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0)
        }
    }

    @Test
    fun theWebOrderIsListedWithItsItem() {
        val token = MemberSession.logIn()
        MemberSession.rpc("RegisterMyHistoryPhotoOrder", """{"kn_token":"$token","syohin_list":[{"cd_syohin":"2001","cd_size":"31","kb_fukamei":0,
            "photo_list":[{"hare_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"cd_kokyaku":5550001,"no_dp":7001,"no_studio":1,"no_koma":1}}],
            "present_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"kb_siji":1,"no_denpyo":501,"no_gyo":1}}]}""")
        // The history screen is built directly here instead of being reached from Home.
        val history = Robolectric.buildActivity(StoreOrderHistListActivity::class.java).setup().get()
        val orders = history.findViewById<ListView>(R.id.lv_order_list)
        // the web order only: the studio's order is the order history's
        waitFor("the order list") { orders.adapter?.takeIf { it.count == 1 } }

        // The row is built from the adapter rather than read from the laid-out list.
        val order = orders.adapter.getView(0, null, orders)
        assertEquals("受付", order.findViewById<TextView>(R.id.tv_kb_order_categ).text.toString())
        val items = order.findViewById<ListView>(R.id.lv_syohin)
        // The item, then the order's price row.
        assertEquals(2, items.adapter.count)
        val item = items.adapter.getView(0, null, items)
        assertEquals("六切り台紙", item.findViewById<TextView>(R.id.tv_kj_syohin).text.toString())
    }

    @Test
    fun theFamilysNewYearCardOrderOffersItsDigitalCard() {
        // a family member of both seed inviters: 100001 ordered at the studio, 100002 a mount, then New Year cards, on the web
        val home = StandIn.homeWithPhotos(StandIn.APPROVED_CODE, StandIn.OTHER_INVITER_CODE)
        home.findViewById<View>(R.id.orderArea).performClick()
        val history = MemberSession.follow(home, StoreOrderHistListActivity::class.java)
        val orders = history.findViewById<ListView>(R.id.lv_order_list)
        waitFor("the order list") { orders.adapter?.takeIf { it.count > 0 } }
        // The test waits for any rows and then asserts two, so a wrong count fails at once instead
        // of timing out.
        assertEquals(2, orders.adapter.count)
        // Laid out, the order's list shows all its rows
        history.window.decorView.requestLayout()
        // childCount counts only laid-out children, so three means the nested list has laid out
        // all its rows. getChildAt(1) stays null until the outer list has a second child.
        waitFor("the order's rows laid out") { orders.getChildAt(1)?.findViewById<ListView>(R.id.lv_syohin)?.takeIf { it.childCount == 3 } }

        // The cards, the order's price, then the digital card's download.
        val items = orders.adapter.getView(1, null, orders).findViewById<ListView>(R.id.lv_syohin)
        assertEquals(3, items.adapter.count)
        // Position 2 is the download row, after the cards and the price row.
        val download = items.adapter.getView(2, null, items)
        assertEquals(View.VISIBLE, download.findViewById<View>(R.id.layout_download_digital_nenga).visibility)
        assertTrue(download.findViewById<View>(R.id.button_download_digital_nenga).isEnabled)
        assertTrue(download.findViewById<TextView>(R.id.modalOpenGrayButtonTextView).text.isNotEmpty())

        // Its picture is made from the item's page and saved to the device's picture store (as Robolectric's content resolver gives it: the first insert is number 1)
        download.findViewById<View>(R.id.button_download_digital_nenga).performClick()
        val dialog = waitFor("the digital card") { history.supportFragmentManager.fragments.filterIsInstance<DigitalNengaImageDownloadFragment>().firstOrNull()?.dialog }
        // as? BitmapDrawable stays null until the merge has set a bitmap on the image view.
        waitFor("the card's picture") { dialog.findViewById<ImageView>(R.id.image_view_download_digital_nenga).drawable as? BitmapDrawable }
        val picture = ByteArrayOutputStream()
        // The stream is registered before the save, so the bytes written to the first inserted
        // image URI land in picture.
        shadowOf(history.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture)
        dialog.findViewById<View>(R.id.imageDownloadButton).performClick()
        // The completion toast marks the end of the save; its text is compared with the app's own
        // string resource.
        waitFor("the picture to be saved") { ShadowToast.getTextOfLatestToast()?.takeIf { it == history.getString(R.string.image_download_save_complete_text) } }
        // The saving overlay is hidden again once the save has finished.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.imageSavingView).visibility)
        // a JPEG
        assertEquals(listOf(0xFF, 0xD8), picture.toByteArray().take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun theDigitalCardIsNotSavedBeforeItsPictureIsMade() {
        val home = StandIn.homeWithPhotos(StandIn.OTHER_INVITER_CODE)
        home.findViewById<View>(R.id.orderArea).performClick()
        val history = MemberSession.follow(home, StoreOrderHistListActivity::class.java)
        val orders = history.findViewById<ListView>(R.id.lv_order_list)
        waitFor("the order list") { orders.adapter?.takeIf { it.count == 2 } }
        val items = orders.adapter.getView(1, null, orders).findViewById<ListView>(R.id.lv_syohin)
        // This is the same download row as in the previous test: position 2 of the second order.
        items.adapter.getView(2, null, items).findViewById<View>(R.id.button_download_digital_nenga).performClick()
        // The main looper's tasks one by one, so that the dialog is caught before its picture's merge reports back
        fun shown() = history.supportFragmentManager.fragments.filterIsInstance<DigitalNengaImageDownloadFragment>().firstOrNull()?.dialog
        // The loop runs single tasks for up to 40 s and ends as soon as the dialog exists.
        val deadline = System.currentTimeMillis() + 40_000
        while (shown() == null && System.currentTimeMillis() < deadline) {
            // runOneTask runs only the next queued main-looper task, whereas idle runs every task
            // that is due.
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(1)
        }
        // checkNotNull fails with this message if the deadline passed before the dialog appeared.
        val dialog = checkNotNull(shown()) { "no digital card" }
        // Pressed while the picture is still being made: nothing to save yet
        assertEquals(null, dialog.findViewById<ImageView>(R.id.image_view_download_digital_nenga).drawable)
        // Both a long press on the picture and the save button are tried; the assertion then
        // checks that the saving overlay stayed hidden.
        dialog.findViewById<View>(R.id.image_view_download_digital_nenga).performLongClick()
        dialog.findViewById<View>(R.id.imageDownloadButton).performClick()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.imageSavingView).visibility)
    }
}
