package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import android.view.View
import android.widget.Spinner
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.idleUntil
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The memorial date of a New Year card (item 3001 size 51, whose date the stand-in makes optional). */
@RunWith(RobolectricTestRunner::class)
class EditMemorialActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun aDateToPrintMustBeCompleteAndIsSavedToTheCartSender() {
        val cart = EditScreens.cart(Screen.EDIT_MEMORIAL, Screen.SELECT_NUMBER) {
            syohin_list.first().cd_syohin = 3001
            syohin_list.first().cd_size = 51
            // The item has no memorial text to print, only the date.
            printMemorial = false
        }
        val activity = EditScreens.open(EditMemorialActivity::class.java)
        val year = activity.findViewById<Spinner>(R.id.anniversaryYearSelect)
        idleUntil { activity.findViewById<View>(R.id.anniversaryGroup).visibility == View.VISIBLE && year.adapter != null }
        val next = activity.findViewById<View>(R.id.stepToOrderDetailConfirmButton)

        // Printing the date is chosen but no date is: refused.
        activity.findViewById<View>(R.id.optionPrintKichi).performClick()
        next.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.areaErrorKichi).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        year.setSelection(1)
        activity.findViewById<Spinner>(R.id.anniversaryMonthSelect).setSelection(1)
        activity.findViewById<Spinner>(R.id.anniversaryDaySelect).setSelection(1)
        next.performClick()
        assertEquals(StoreSelectNumberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(cart.syohin_list.first().sender_info!!.ym_kichijitu!!.isNotEmpty())
    }
}
