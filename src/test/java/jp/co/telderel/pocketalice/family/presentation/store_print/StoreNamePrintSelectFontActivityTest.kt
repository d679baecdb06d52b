package jp.co.telderel.pocketalice.family.presentation.store_print

import android.view.View
import android.widget.RadioButton
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing the typeface of the printed addresses. */
@RunWith(RobolectricTestRunner::class)
class StoreNamePrintSelectFontActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun theTappedFontIsCheckedAloneAndUsingItSavesItAndOpensTheAddressList() {
        val cart = EditScreens.cart(Screen.SELECT_NUMBER, Screen.DESTINATION_PRINT)
        val activity = EditScreens.open(StoreNamePrintSelectFontActivity::class.java)
        val use = activity.findViewById<View>(R.id.useButton)

        // Nothing chosen yet: using does nothing.
        use.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<View>(R.id.font3).performClick()
        activity.findViewById<View>(R.id.font2).performClick()
        assertTrue(activity.findViewById<RadioButton>(R.id.circleGothicFont).isChecked)
        assertTrue(!activity.findViewById<RadioButton>(R.id.minchouFont).isChecked)
        use.performClick()
        assertEquals(StoreNamePrintAddressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Font.CircleGothic, cart.selectedAtenaFont)
    }
}
