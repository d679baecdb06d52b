package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.ListView
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A print (item 2001, one photo): multi select with its counter, select number, purchase confirm. */
@RunWith(RobolectricTestRunner::class)
class StorePrintFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start()
    }

    @Test
    fun multiSelectCountsWhatIsLeftAndWhatIsTooMany() {
        val (multi, row) = StoreStandIn.multiSelect()
        fun text(id: Int) = multi.findViewById<TextView>(id).text.toString()
        val next = multi.findViewById<View>(R.id.nextButton)
        assertEquals("1", text(R.id.selectableNum))
        assertFalse(next.isEnabled)
        // The whole shooting (three photos) is two more than the item takes
        row.findViewById<View>(R.id.allSelectCheckbox).performClick()
        assertEquals("2", text(R.id.shouldCancelSelectNum))
        assertEquals(View.VISIBLE, multi.findViewById<View>(R.id.excessStateContents).visibility)
        assertFalse(next.isEnabled)
        row.findViewById<View>(R.id.allSelectCheckbox).performClick()
        row.findViewById<View>(R.id.image1).performClick()
        assertEquals("0", text(R.id.selectableNum))
        assertTrue(next.isEnabled)
    }

    @Test
    fun theChosenPhotoIsCountedAndRegisteredInTheCartWithItsImage() {
        val (multi, row) = StoreStandIn.multiSelect()
        row.findViewById<View>(R.id.image1).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()

        val number = follow(multi, StoreSelectNumberActivity::class.java)
        val list = waitFor("the photo to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        assertEquals(1, list.count - list.headerViewsCount - list.footerViewsCount)
        number.findViewById<View>(R.id.confirmButton).performClick()

        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        waitFor("the cart") {
            MemberSession.rpc("GetCartInfo", """{"kn_token":"${StoreStandIn.token}"}""").takeIf { it["qn_meisai"].asInt == 1 }
        }
    }
}
