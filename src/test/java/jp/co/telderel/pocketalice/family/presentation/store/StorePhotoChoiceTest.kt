/*
 * Tests photo choice for store items: a mount's album edit, the photo sort and the copies counted
 * on the purchase confirm. The class seed adjusts item 2001, gives its page two photo frames and
 * adds item 2003 as a copy of 2002 in its own group. twoPhotosChosen chooses two photos of item
 * 2001 and presses next. The sort test and the copies test both start from there, and they check
 * the reordered cart model and the cart's totals respectively.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing photos: a print's copies in its total, album edit (a mount without inset), sort. */
@RunWith(RobolectricTestRunner::class)
class StorePhotoChoiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start { seed ->
            val print = StoreStandIn.item(seed, "2001")
            // qn_setteisu_max is set to 2 on the item and on its first size, so the two values
            // agree.
            print.addProperty("qn_setteisu_max", "2")
            print.getAsJsonArray("sizes")[0].asJsonObject.addProperty("qn_setteisu_max", "2")
            // Its page holds two photos, in frames 1 and 2, inside the page's picture (160 x 120): frames far larger
            // than the stand-in's small photos scale them up (x3 more at purchase confirm) to a gigabyte of bitmaps
            val koma = print.getAsJsonArray("pages")[0].asJsonObject.getAsJsonArray("koma")
            // Sets frame 1's mask to 60 × 90 at offset (10, 10), which lies inside the 160 × 120
            // page picture.
            mapOf("no_mask_left" to "10", "no_mask_top" to "10", "no_mask_width" to "60", "no_mask_height" to "90")
                .forEach { (k, v) -> koma[0].asJsonObject.addProperty(k, v) }
            // deepCopy gives frame 2 its own object, so setting cd_koma on it leaves frame 1 as it
            // was.
            koma.add(koma[0].asJsonObject.deepCopy().apply { addProperty("cd_koma", "2") })
            // 2003 a mount without inset (kb_syosai 2) of two photos, its own group
            StoreStandIn.item(seed, "2002").deepCopy().also { seed.getAsJsonArray("items").add(it) }.apply {
                addProperty("cd_syohin", "2003")
                addProperty("cd_daihyo", "2003")
                addProperty("kb_syosai", "2")
                // The size's cd_daihyo is set to match the item's, so the size belongs to the new
                // group 2003.
                getAsJsonArray("sizes")[0].asJsonObject.addProperty("cd_daihyo", "2003")
            }
        }
    }

    @Test
    fun albumEditShowsASlotForEachPhoto() {
        StoreStandIn.logIn()
        val detail = StoreStandIn.openDetail(2003)
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        val edit = follow(detail, StorePhotoAlbumEditActivity::class.java)
        val grid = waitFor("the slots") { edit.findViewById<GridView>(R.id.itemTileGridView).adapter }
        assertEquals(2, grid.count)
        assertEquals("1 / 1", edit.findViewById<TextView>(R.id.page).text.toString())
        // Next stays disabled because no photo has been placed in a slot yet.
        assertFalse(edit.findViewById<View>(R.id.nextButton).isEnabled)
    }

    /** Item 2001's multi select with the first shooting's first two photos chosen, and next pressed. */
    private fun twoPhotosChosen(): StorePhotoMultiSelectActivity {
        val (multi, row) = StoreStandIn.multiSelect()
        row.findViewById<View>(R.id.image1).performClick()
        row.findViewById<View>(R.id.image2).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()
        return multi
    }

    @Test
    fun sortPutsTheChosenPhotosInTheNewOrder() {
        val multi = twoPhotosChosen()
        // Waits until the multi select starts its next activity. The sort screen depends on that
        // moment.
        waitFor("the cart saved") { shadowOf(multi).nextStartedActivity }

        // A separate sort activity is built, and it reads the cart model that was registered.
        val sort = Robolectric.buildActivity(StorePhotoSortActivity::class.java).setup().get()
        val list = waitFor("the photos") { sort.findViewById<RecyclerView>(R.id.listView).takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        // The lambda reads the presenter's cart again on every call, so before and after are
        // separate snapshots.
        val photos = { sort.storePhotoSortPresenter.registerCartModel!!.syohin_list.first().photo_list.map { it.imageInfo?.id } }
        val before = photos()
        // The RecyclerView gets a size and a layout so that it binds the view holder at position
        // 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Moving the first of the two photos down swaps them, so [a, b] becomes [b, a]. That
        // equals before.reversed().
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moveDownImage).performClick()
        sort.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(before.reversed(), photos())
    }

    @Test
    fun purchaseConfirmTotalsTheCopiesOfEachPhotoAsTheCartDoes() {
        val number = follow(twoPhotosChosen(), StoreSelectNumberActivity::class.java)
        val list = waitFor("the photos to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        // A layout pass is requested so the list creates child views that getChildAt can return.
        number.window.decorView.requestLayout()
        // The second photo, three copies
        val copies = waitFor("the second photo's copies") { list.getChildAt(list.headerViewsCount + 1)?.findViewById<Spinner>(R.id.spinner) }
        // The position holding 3 is looked up, not assumed.
        copies.setSelection((0 until copies.count).first { copies.getItemAtPosition(it) == 3 })
        waitFor("the copies chosen") { copies.takeIf { it.selectedItem == 3 } }
        number.findViewById<View>(R.id.confirmButton).performClick()

        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        val total = waitFor("the total") { confirm.findViewById<TextView>(R.id.purchaseConfirmTotalPrice).text.toString().takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        val cart = waitFor("the cart") {
            // Polls the cart until it has one line for each of the two photos.
            MemberSession.rpc("GetCartInfo", """{"kn_token":"${StoreStandIn.token}"}""").takeIf { it["qn_meisai"].asInt == 2 }
        }
        // The first photo has 1 copy and the second 3, so the cart holds 4 pieces.
        assertEquals(4, cart["qn_cart"].asInt)
        // Four copies of the print at 3,000 and the seed's 10% tax
        assertEquals(getPriceFormatString("13200"), total)
    }
}
