package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.idleUntil
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The item's name plate from the stand-in (item 2001: one name row of kana and kanji, 20 bytes). */
@RunWith(RobolectricTestRunner::class)
class StoreNamePlateActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun theNamePlateRowsAreBuiltAndOnlyAValidNameIsSaved() {
        val cart = EditScreens.cart(Screen.NAMEPLATE, Screen.SELECT_NUMBER)
        val activity = EditScreens.open(StoreNamePlateActivity::class.java)
        val root = activity.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        idleUntil { (0 until root.childCount).any { root.getChildAt(it) is NamePlateView } }
        val row = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<NamePlateView>().single()
        val confirm = activity.findViewById<Button>(R.id.buttonConfirmAndValidation)

        // Empty, then a half-width name the row does not take: both refused with a message.
        confirm.performClick()
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.textViewWarning).visibility)
        row.findViewById<EditText>(R.id.editText).setText("Taro")
        confirm.performClick()
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.textViewWarning).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        row.findViewById<EditText>(R.id.editText).setText("たろう")
        confirm.performClick()
        assertEquals(StoreSelectNumberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("たろう", cart.syohin_list.first().nameplate_row_list.single().kn_moji)
    }
}
