package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prints: item 2001's multi select with its counter; item 2002's two photos from Home through their copies to the purchase confirm and the cart. */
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
    fun twoPhotosChosenFromHomeAreCountedShownOnTheConfirmAndRegisteredInTheCart() {
        val multi = follow(StoreFrames.select("台紙", "六切り台紙2面"), StorePhotoMultiSelectActivity::class.java)
        val photos = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        val row = photos.adapter.getView(0, null, photos)
        row.findViewById<View>(R.id.image1).performClick()
        row.findViewById<View>(R.id.image2).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()

        // 1 copy of the first photo, 3 of the second
        val number = follow(multi, StoreSelectNumberActivity::class.java)
        val list = waitFor("the photos to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        assertEquals(2, list.count - list.headerViewsCount - list.footerViewsCount)
        list.adapter.getView(list.headerViewsCount + 1, null, list).findViewById<Spinner>(R.id.spinner).setSelection(2)
        number.findViewById<View>(R.id.confirmButton).performClick()

        // A print has no page: the confirm shows the photos with their counts
        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        val grid = waitFor("the photos") { confirm.findViewById<GridView>(R.id.purchaseConfirmPrintGridView).takeIf { (it.adapter?.count ?: 0) == 2 } }
        assertEquals(View.VISIBLE, grid.visibility)
        val cells = (0 until 2).map { grid.adapter.getView(it, null, grid) }
        assertEquals(setOf("1枚", "3枚"), cells.map { it.findViewById<TextView>(R.id.text).text.toString() }.toSet())
        assertTrue(cells.all { it.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable })
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        val token = (confirm.application as PocketAliceApp).loginUseCase.getToken()
        // a line per photo, 4 copies in all
        waitFor("the cart") { MemberSession.rpc("GetCartInfo", """{"kn_token":"$token"}""").takeIf { it["qn_meisai"].asInt == 2 && it["qn_cart"].asInt == 4 } }
    }
}
