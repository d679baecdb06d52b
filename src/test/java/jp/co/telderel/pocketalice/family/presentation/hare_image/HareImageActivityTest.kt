package jp.co.telderel.pocketalice.family.presentation.hare_image

import android.view.View
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member's hare images: their size is asked about, then they are downloaded into the app's store. */
@RunWith(RobolectricTestRunner::class)
class HareImageActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun theUpdatedImagesAreConfirmedAndDownloaded() {
        MemberSession.logIn()
        val activity = Robolectric.buildActivity(HareImageActivity::class.java).setup().get()
        val dialog = activity.hareImageDownloadDialogFragment
        val confirm = waitFor("the download size to confirm") {
            dialog.childFragmentManager.fragments.filterIsInstance<ConfirmHareDownloadDialog>().firstOrNull()?.dialog
        }
        confirm.findViewById<View>(R.id.btn_ok).performClick()
        waitFor("the download to end") { dialog.isAdded.takeIf { !it } }

        // The seed member's two shootings hold five photos, a thumbnail kept for each.
        val graph = EditScreens.graph()
        assertEquals(5, graph.hareUseCase.getAllThumbnailPictureIds().blockingGet().size)
    }
}
