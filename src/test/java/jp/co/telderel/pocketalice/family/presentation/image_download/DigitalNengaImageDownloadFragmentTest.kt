package jp.co.telderel.pocketalice.family.presentation.image_download

import android.content.ContentUris
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The digital New Year card of an order: its picture is made from the item's page and saved to the device. */
@RunWith(RobolectricTestRunner::class)
class DigitalNengaImageDownloadFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun theCardsPictureIsMadeAndSaved() {
        val token = MemberSession.logIn()
        // The order's postcard as the order history leaves it in the cart before opening the download.
        val syohin = Syohin(null, 3001, 51, null, null, null, sender_info = null, postcard_add_order_info = null,
                copy_order_info = null, cd_coupon = null)
        val flow = StoreProductCreationFlow(listOf(Screen.PHOTO_SELECT), false, true, true, false)
        val graph = EditScreens.graph()
        // The member's details, which the screens before this one leave in memory.
        graph.loginUseCase.autoLogin().subscribe()
        waitFor("the member's details") { graph.loginUseCase.cdKaiin }
        graph.appMemoryCachedRepository.saveRegisterCartModel(RegisterCartModel(token, 1, listOf(syohin), flow))
        val history = Robolectric.buildActivity(StoreOrderHistListActivity::class.java).setup().get()
        val fragment = DigitalNengaImageDownloadFragment.newInstance()
        // Shown as the order history's openDownLoadDigitalNengaScreen shows it.
        fragment.show(history.supportFragmentManager, DigitalNengaImageDownloadFragment::class.simpleName)

        val dialog = waitFor("the dialog") { fragment.dialog }
        waitFor("the card's picture") { dialog.findViewById<ImageView>(R.id.image_view_download_digital_nenga).drawable as? BitmapDrawable }
        // The device's picture store, as Robolectric's content resolver gives it: the first insert is number 1.
        val picture = ByteArrayOutputStream()
        shadowOf(history.application.contentResolver)
                .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture)
        dialog.findViewById<View>(R.id.imageDownloadButton).performClick()
        val saved = history.getString(R.string.image_download_save_complete_text)
        waitFor("the picture to be saved") { ShadowToast.getTextOfLatestToast()?.takeIf { it == saved } }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.imageSavingView).visibility)
        // A JPEG was written.
        assertEquals(listOf(0xFF, 0xD8), picture.toByteArray().take(2).map { it.toInt() and 0xFF })
    }
}
