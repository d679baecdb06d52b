/*
 * Runs AlbumActivity under Robolectric against the StandIn backend, which is started once for the
 * class. shootings() polls the activity until the shooting list has titles, confirming any photo
 * download it shows along the way. Each test reads the list the same way, whether after a member
 * switch, a return from the background or a path from home. The last test registers output streams
 * with the shadow content resolver before saving, so the saved files can be read back.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.io.ByteArrayOutputStream
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The album: each invitation member's shootings, chosen from the album's spinner; a photo's viewer saves them all. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    companion object {
        /**
         * StandIn.start runs once before all tests, and each test saves its own invitations.
         */
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    private lateinit var album: AlbumActivity

    /** The shooting titles listed, once the member's photos are downloaded and they are not [before]. */
    private fun shootings(before: List<String>? = null): List<String> {
        var titles: List<String>? = null
        waitUntil(state = { titles }) {
            // The download waits on its confirmation dialog, a child of the download fragment, so
            // its OK is pressed on every poll until the list fills.
            album.supportFragmentManager.fragments.filterIsInstance<HareImageDownloadDialogFragment>().forEach { download ->
                (download.childFragmentManager.fragments.firstOrNull() as? DialogFragment)?.dialog
                    ?.findViewById<View>(R.id.btn_ok)?.performClick()
            }
            val list = album.findViewById<ListView?>(R.id.listView)
            // Row 0 is skipped, and a list of a single row counts as not loaded yet.
            titles = list?.adapter?.takeIf { it.count > 1 }?.let { adapter ->
                (1 until adapter.count).map { adapter.getView(it, null, list).findViewById<TextView>(R.id.satueiTitle).text.toString() }
            }
            // Requiring a change from before makes a call after a switch wait for the new member's
            // titles instead of returning the old ones.
            titles != null && titles != before
        }
        return titles!!
    }

    @Test
    fun spinnerSwitchesTheShootingsToAnotherInvitationMembers() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        // Two invitations from different inviters give the spinner two members.
        StandIn.saveInvitation(StandIn.OTHER_INVITER_CODE)
        album = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        val first = shootings()

        album.findViewById<View>(R.id.l_spinner).performClick()
        val members = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.lv_items)
        assertEquals(2, members.adapter.count)
        // Picks the member whose entry lacks the second word of the current member's label, that
        // is, the member not shown now.
        val other = (0..1).first { !members.adapter.getView(it, null, members).findViewById<TextView>(R.id.tv_item).text
            .contains(album.findViewById<TextView>(R.id.tv_item_ch).text.split(" ")[1]) }
        members.performItemClick(members.adapter.getView(other, null, members), other, other.toLong())

        // Compared as a set, since the test does not fix which member the album shows first.
        assertEquals(setOf(listOf("七五三", "お宮参り"), listOf("誕生日")), setOf(first, shootings(first)))
    }

    @Test
    fun leftAsItsDownloadOpensTheAlbumAsksForItOnReturn() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        // The activity is only created, so the test drives start, stop and restart itself.
        val controller = Robolectric.buildActivity(AlbumActivity::class.java).create()
        album = controller.get()
        // the main looper a task at a time, until the album opens its download
        val end = System.currentTimeMillis() + 40000
        // Stepping the looper one task at a time stops as soon as the download fragment is added,
        // before the download gets further. Idle polls sleep so background work can post, for at
        // most 40 s.
        while (album.supportFragmentManager.fragments.none { it is HareImageDownloadDialogFragment }) {
            check(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).run { if (isIdle) Thread.sleep(10) else runOneTask() }
        }
        // the user leaves as it starts, before its count comes (HareImagePresenter logs it)
        controller.start().stop()
        // The presenter's Count log shows that the count arrived while the activity was stopped.
        waitUntil { ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("Count = ") } }
        controller.restart().resume()
        MemberSession.confirmHareImageDownload(album)
        // Back in front, the download is asked for again and the list fills.
        assertEquals(listOf("七五三", "お宮参り"), shootings())
    }

    @Test
    fun aPhotoTappedInTheAlbumIsSavedWithAllTheOthers() {
        val home = StandIn.homeWithPhotos()
        home.findViewById<View>(R.id.ll_album).performClick()
        album = MemberSession.follow(home, AlbumActivity::class.java)
        shootings()

        val list = album.findViewById<ListView>(R.id.listView)
        // Row 1's first photo opens the viewer.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.image1).performClick()
        val viewer = MemberSession.waitFor("the photo viewer") {
            album.supportFragmentManager.fragments.filterIsInstance<ImageDownloadFragment>().firstOrNull()?.view
        }
        // The viewer fills the screen's width
        MemberSession.waitFor("the viewer laid out") { viewer.rootView.width.takeIf { it > 0 } }
        assertEquals(album.window.decorView.width, viewer.rootView.width)
        // The device's picture store, as Robolectric's content resolver gives it: inserts numbered from 1.
        val pictures = (1L..3L).map { ByteArrayOutputStream().also { picture -> shadowOf(album.contentResolver)
            .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it), picture) } }
        // The three streams are registered before the click, one for each photo of the shooting,
        // so each insert's content lands in one of them.
        viewer.findViewById<View>(R.id.allDownloadButton).performClick()
        val saved = album.getString(R.string.image_download_save_complete_text)
        // The streams are checked only after this toast. Each must start with FF D8, the JPEG
        // start-of-image marker.
        MemberSession.waitFor("the photos to be saved") { ShadowToast.getTextOfLatestToast()?.takeIf { it == saved } }
        // the shooting's three photos, each a JPEG
        assertEquals(List(3) { listOf(0xFF, 0xD8) }, pictures.map { p -> p.toByteArray().take(2).map { it.toInt() and 0xFF } })
    }
}
