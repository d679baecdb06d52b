package jp.co.telderel.pocketalice.family.presentation.store_print

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.ListView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Name print: the member's addresses at the stand-in are listed and chosen for the preview. */
@RunWith(RobolectricTestRunner::class)
class StoreNamePrintAddressActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun thePreviewShowsTheAddressedPictureMadeAtTheBackend() {
        val preview = MemberSession.follow(chooseTheAddress(), StoreNamePrintPreviewActivity::class.java)
        waitFor("the pictures to be made") { preview.findViewById<CheckBox>(R.id.checkBox).takeIf { it.isEnabled } }
        assertEquals("1/1", preview.findViewById<TextView>(R.id.progressRateText).text.toString().replace(" ", ""))
        waitFor("the addressed picture") {
            preview.supportFragmentManager.fragments.filterIsInstance<AtenaPageFragment>().firstOrNull()
                    ?.view?.findViewById<ImageView>(R.id.atenaPreview)?.drawable as? BitmapDrawable
        }
    }

    private fun chooseTheAddress(): StoreNamePrintAddressActivity {
        val token = MemberSession.logIn()
        val syohin = Syohin(null, 3001, 51, null, null, null, sender_info = null, postcard_add_order_info = null,
                copy_order_info = null, cd_coupon = null)
        val flow = StoreProductCreationFlow(listOf(Screen.DESTINATION_PRINT, Screen.SELECT_NUMBER), false, false, false, false)
        EditScreens.graph().appMemoryCachedRepository.saveRegisterCartModel(
                RegisterCartModel(token, 1, listOf(syohin), flow).apply { selectedAtenaFont = Font.CircleGothic })

        val addresses = EditScreens.open(StoreNamePrintAddressActivity::class.java)
        waitFor("the address list") {
            listOf(R.id.listView, R.id.dynamicHeightListView).map { addresses.findViewById<ListView>(it) }
                    .firstOrNull { it.visibility == View.VISIBLE && it.adapter?.count == 1 }
        }
        addresses.findViewById<View>(R.id.buttonSelectAll).performClick()
        addresses.findViewById<View>(R.id.buttonPreview).performClick()
        return addresses
    }
}
