/*
 * Tests print ordering. On item 2001's multi select it checks the photo counter and the copies
 * failure modal. From Home it takes item 2002's photos and a calendar through to the purchase
 * confirm. The class seed changes only qn_chumon_su_max on item 2001. The helper confirm goes from
 * the store frames through multi select and the number screen to the confirm. On the way it lets
 * each test set copies through its count callback, and the two confirm tests then look at the
 * grid, the cart and the calendar's start month.
 */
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
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prints: item 2001's multi select with its counter; from Home, item 2002's two photos through their copies to the purchase confirm and the cart, and a calendar's start month chosen on the confirm. */
@RunWith(RobolectricTestRunner::class)
class StorePrintFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        // Item 2001 gives no upper limit of copies (an empty one)
        fun startBackend() = StoreStandIn.start { seed -> StoreStandIn.item(seed, "2001").addProperty("qn_chumon_su_max", "") }
    }

    @Test
    fun multiSelectCountsWhatIsLeftAndWhatIsTooMany() {
        val (multi, row) = StoreStandIn.multiSelect()
        fun text(id: Int) = multi.findViewById<TextView>(id).text.toString()
        val next = multi.findViewById<View>(R.id.nextButton)
        // With nothing chosen, 1 photo can still be chosen, and next stays disabled.
        assertEquals("1", text(R.id.selectableNum))
        assertFalse(next.isEnabled)
        // The whole shooting (three photos) is two more than the item takes
        row.findViewById<View>(R.id.allSelectCheckbox).performClick()
        // Three photos chosen where one is taken gives 3 − 1 = 2 to deselect, and the excess
        // notice is shown.
        assertEquals("2", text(R.id.shouldCancelSelectNum))
        assertEquals(View.VISIBLE, multi.findViewById<View>(R.id.excessStateContents).visibility)
        assertFalse(next.isEnabled)
        // A second click on the checkbox clears the whole shooting, and one photo is then chosen.
        row.findViewById<View>(R.id.allSelectCheckbox).performClick()
        row.findViewById<View>(R.id.image1).performClick()
        // 0 left to choose is the state that enables next.
        assertEquals("0", text(R.id.selectableNum))
        assertTrue(next.isEnabled)
    }

    @Test
    fun copiesOfAPrintWithoutAValidUpperLimitShowTheFailureModal() {
        val (multi, row) = StoreStandIn.multiSelect()
        row.findViewById<View>(R.id.image1).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()
        val number = follow(multi, StoreSelectNumberActivity::class.java)
        waitFor("the failure modal") { number.supportFragmentManager.fragments.filterIsInstance<NormalAlertDialogFragment>().firstOrNull() }
    }

    /** Home → the store → the print named [item]: its first shooting's first [photos] chosen, their copies set by [count]; the purchase confirm. */
    private fun confirm(item: String, photos: Int, count: (ListView) -> Unit = {}): StorePurchaseConfirmActivity {
        // StoreFrames.select returns the activity that leads to the multi select for the named
        // item under 台紙.
        val multi = follow(StoreFrames.select("台紙", item), StorePhotoMultiSelectActivity::class.java)
        val shootings = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        val row = shootings.adapter.getView(0, null, shootings)
        // take(photos) picks image1 alone for 1 photo and image1 and image2 for 2 photos.
        listOf(R.id.image1, R.id.image2).take(photos).forEach { row.findViewById<View>(it).performClick() }
        multi.findViewById<View>(R.id.nextButton).performClick()
        val number = follow(multi, StoreSelectNumberActivity::class.java)
        val list = waitFor("the photos to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        // The number screen must list exactly one row per chosen photo.
        assertEquals(photos, list.count - list.headerViewsCount - list.footerViewsCount)
        // The callback runs before confirm is pressed, so any copies it sets are carried to the
        // purchase confirm.
        count(list)
        number.findViewById<View>(R.id.confirmButton).performClick()
        return follow(number, StorePurchaseConfirmActivity::class.java)
    }

    @Test
    fun twoPhotosChosenFromHomeAreCountedShownOnTheConfirmAndRegisteredInTheCart() {
        // 1 copy of the first photo, 3 of the second
        val confirm = confirm("六切り台紙2面", 2) { list -> list.adapter.getView(list.headerViewsCount + 1, null, list).findViewById<Spinner>(R.id.spinner).setSelection(2) }

        // A print has no page: the confirm shows the photos with their counts
        val grid = waitFor("the photos") { confirm.findViewById<GridView>(R.id.purchaseConfirmPrintGridView).takeIf { (it.adapter?.count ?: 0) == 2 } }
        assertEquals(View.VISIBLE, grid.visibility)
        val cells = (0 until 2).map { grid.adapter.getView(it, null, grid) }
        // The copy labels are compared as a set, so the order of the cells does not matter.
        assertEquals(setOf("1枚", "3枚"), cells.map { it.findViewById<TextView>(R.id.text).text.toString() }.toSet())
        // Each cell's image has to be loaded as a bitmap.
        assertTrue(cells.all { it.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable })
        // The cart button is pressed only after the item's name shows that the confirm has loaded.
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        // The token is taken from the app's login use case for the cart query.
        val token = (confirm.application as PocketAliceApp).loginUseCase.getToken()
        // a line per photo, 4 copies in all
        waitFor("the cart") { MemberSession.rpc("GetCartInfo", """{"kn_token":"$token"}""").takeIf { it["qn_meisai"].asInt == 2 && it["qn_cart"].asInt == 4 } }
    }

    @Test
    fun aCalendarsStartMonthIsChosenOnTheConfirm() {
        val confirm = confirm("写真カレンダー", 1)
        // The spinner is read once it is shown with exactly two start months.
        val months = waitFor("the start months") { confirm.findViewById<Spinner>(R.id.purchaseConfirmCalendarSpinner).takeIf { it.isShown && it.adapter?.count == 2 } }
        assertEquals(listOf("1月始まり", "4月始まり"), (0 until 2).map { months.adapter.getItem(it) })
        // April's calendar (its size) goes to the cart the app holds
        months.setSelection(1)
        val cart = waitFor("the size chosen") {
            // The window is laid out again on every try. The wait ends once the registered cart's
            // first product has size 62.
            confirm.window.decorView.requestLayout()
            confirm.storePurchaseConfirmPresenter.getRegisterCartModel()?.takeIf { it.syohin_list[0].cd_size == 62 }
        }
        // The saved start-month position matches the selected index 1.
        assertEquals(1, cart.calendarStartMontPosition)
        // Every photo of the first product has to carry the same size 62.
        assertTrue(cart.syohin_list[0].photo_list.all { it.cd_size == 62 })
    }
}
