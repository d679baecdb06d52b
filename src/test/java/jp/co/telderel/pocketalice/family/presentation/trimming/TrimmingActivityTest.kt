package jp.co.telderel.pocketalice.family.presentation.trimming

import android.app.Activity
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import java.time.Duration
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Trimming one of the member's downloaded photos into the frame of an item's page. */
@RunWith(RobolectricTestRunner::class)
class TrimmingActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun thePhotoIsFittedIntoTheFrameAndTheZoomedTrimmingReturned() {
        val token = MemberSession.logIn()
        MemberSession.confirmHareImageDownload(Robolectric.buildActivity(HareImageActivity::class.java).setup().get())
        val graph = EditScreens.graph()
        // The member's details, which the screens before this one leave in memory.
        graph.loginUseCase.autoLogin().subscribe()
        waitFor("the member's details") { graph.loginUseCase.cdKaiin }
        val photo = waitFor("the downloaded photos") { graph.hareUseCase.getAllThumbnailPictureIds().blockingGet().firstOrNull() }
        val syohin = Syohin(null, 2001, 31, null, null, null, sender_info = null, postcard_add_order_info = null,
                copy_order_info = null, cd_coupon = null)
        val flow = StoreProductCreationFlow(listOf(Screen.PHOTO_SELECT, Screen.TRIMMING), false, false, false, false)
        graph.appMemoryCachedRepository.saveRegisterCartModel(RegisterCartModel(token, 1, listOf(syohin), flow))

        val intent = TrimmingActivity.createIntentData(graph, 2001, null, 1, 1, null, photo, false,
                ImageInfo.ImageType.HARE.value, null)
        val activity = Robolectric.buildActivity(TrimmingActivity::class.java, intent).setup().get()
        // The item's page image fills the mask once the photo and the page's frame are in.
        waitFor("the page image") { activity.findViewById<ImageView>(R.id.imageViewMaskImage).drawable as? BitmapDrawable }
        activity.findViewById<View>(R.id.buttonZoomIn).performClick()
        // OK ignores a tap within a second of the clock's start (OnSingleClickListener), as a user's comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.buttonOk).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val trimmed = result.resultIntent.getSerializableExtra(TrimmingActivity.TrimmingActivityIntentKey.TRIMMED_MODEL.name) as TrimmedModel
        assertEquals(1.05f, trimmed.no_tori_scale)
    }
}
