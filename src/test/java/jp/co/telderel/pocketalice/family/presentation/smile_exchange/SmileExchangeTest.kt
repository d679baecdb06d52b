package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.hare_image.ConfirmHareDownloadDialog
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.StoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Smile points: from the top to the menu, and exchanging points for a photo download where the state allows it. */
@RunWith(RobolectricTestRunner::class)
class SmileExchangeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            StoreStandIn.start { usedFirstMembership(it) }
        }

        /** The seed member has had her first-membership photo: the menu offers the exchange for points. */
        fun usedFirstMembership(seed: JsonObject) = seed.getAsJsonArray("members")[0].asJsonObject.addProperty("kb_use_nyukai_tokuten", 1)

        /**
         * The member's remaining points, read from qn_point_zan_sum.
         */
        fun points(token: String) = MemberSession.rpc("GetSmilePoint", """{"kn_token":"$token"}""")["qn_point_zan_sum"].asInt

        /** Logs the member in and gets the studio's photos onto the device, as the hare image screen does. */
        fun memberWithPhotos(): String {
            val token = MemberSession.logIn()
            // The activity's download fragment, whose child dialog asks the member to confirm the
            // size.
            val download = Robolectric.buildActivity(HareImageActivity::class.java).setup().get().hareImageDownloadDialogFragment
            waitFor("the download size to confirm") {
                download.childFragmentManager.fragments.filterIsInstance<ConfirmHareDownloadDialog>().firstOrNull()?.dialog
            }.findViewById<View>(R.id.btn_ok).performClick()
            // takeIf on a Boolean: while the fragment is added it gives null and the wait goes on;
            // once the fragment is removed it gives false, which is non-null and ends the wait.
            waitFor("the download to end") { download.isAdded.takeIf { !it } }
            return token
        }

        /** The smile top with the member's points shown, and the menu opened from it. */
        fun menu(points: Int): SmileExchangeMenuActivity {
            val top = Robolectric.buildActivity(SmileExchangeActivity::class.java).setup().get()
            // Compared as a String because text is a CharSequence; the top counts as ready only
            // when it shows exactly this balance.
            waitFor("the member's points") { top.findViewById<TextView>(R.id.textUserPoint).text.takeIf { it.toString() == "$points" } }
            top.findViewById<View>(R.id.buttonReceivePicture).performClick()
            return follow(top, SmileExchangeMenuActivity::class.java)
        }

        /**
         * Being shown is not enough: the wait also requires a click listener, so the press is not
         * lost.
         */
        fun exchangeButton(menu: SmileExchangeMenuActivity) =
            waitFor("the exchange button") { menu.findViewById<View>(R.id.buttonConsumePoint).takeIf { it.isShown && it.hasOnClickListeners() } }
    }

    @Test
    fun aPhotoIsSelectedAndExchangedForPointsThenShownForDownload() {
        val token = memberWithPhotos()
        val before = points(token)
        val menu = menu(before)
        exchangeButton(menu).performClick()

        val select = follow(menu, SmileSelectPhotoActivity::class.java)
        val list = select.findViewById<ListView>(R.id.listView)
        waitFor("the member's photos") { list.adapter?.takeIf { it.count > 0 } }
        // getView builds a fresh row from the adapter rather than using the one on screen, so the
        // click works only if the adapter sets the image's listener in getView.
        list.adapter.getView(0, null, list).findViewById<ImageView>(R.id.image1).performClick()
        // The confirmation is the latest dialog Robolectric has recorded, once it is showing.
        val confirm = waitFor("the photo to confirm") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(R.id.buttonOk).performClick()

        val done = follow(select, SmilePhotoDownloadActivity::class.java)
        waitFor("the chosen photo") { done.findViewById<TextView>(R.id.imageSizeInfo).text.takeIf { it.isNotEmpty() } }
        // The first entry of order_list is taken as the new order, and its number must end the
        // number shown on the done screen.
        val orderNo = MemberSession.rpc("GetOrderList", """{"kn_token":"$token"}""").getAsJsonArray("order_list")[0]
            .asJsonObject["web_order_info"].asJsonObject["no_chumon"].asString
        assertTrue(done.findViewById<TextView>(R.id.textOrderNumber).text.endsWith(orderNo))
        assertEquals(before - 100, points(token))
        done.findViewById<View>(R.id.buttonDownload).performClick()
        // The download button opens an ImageDownloadFragment in this activity.
        waitFor("the download dialog") { done.supportFragmentManager.fragments.filterIsInstance<ImageDownloadFragment>().firstOrNull() }
    }

    @Test
    fun theInvitationsPhotosAreShownByAlbum() {
        val menu = menu(points(memberWithPhotos()))
        // Done while the menu is already open, so the invitation is in place before the selection
        // screen opens.
        StoreStandIn.logIn()  // an invitation approved on this device
        exchangeButton(menu).performClick()
        val select = follow(menu, SmileSelectPhotoActivity::class.java)
        select.findViewById<View>(R.id.buttonShowAlbum).performClick()

        // The album modal downloads the invitation's photos first, its size confirmed
        val albums = waitFor("the albums") {
            // Each round first presses OK on the size confirmation if it is showing, since it
            // appears only after the modal starts its download. The wait ends once the modal's
            // album list has rows.
            val modal = select.selectAlbumModalFragment
            modal.childFragmentManager.fragments.filterIsInstance<HareImageDownloadDialogFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<ConfirmHareDownloadDialog>()?.firstOrNull()?.dialog?.findViewById<View>(R.id.btn_ok)?.performClick()
            modal.dialog?.findViewById<ListView>(R.id.listView)?.takeIf { (it.adapter?.count ?: 0) > 0 }
        }
        assertEquals("閉じる", select.selectAlbumModalFragment.dialog!!.findViewById<TextView>(R.id.closeButton).text.toString())
        // Opens the first album.
        albums.performItemClick(null, 0, 0)
        val list = select.findViewById<ListView>(R.id.listView)
        waitFor("the album's photos") { list.adapter?.takeIf { it.count > 0 } }
        // Choosing an album shows the album bar.
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.albumBar).visibility)
    }
}
