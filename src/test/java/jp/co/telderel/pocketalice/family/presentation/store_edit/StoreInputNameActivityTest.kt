package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.idleUntil
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Lettering for an item: the input rows come from the item's name plate at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreInputNameActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun theLetteringIsTypedIntoThePlateRowsAndSavedOnNext() {
        val cart = EditScreens.cart(Screen.CHARACTER_INPUT, Screen.SELECT_NUMBER)
        val activity = EditScreens.open(StoreInputNameActivity::class.java)
        val root = activity.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        idleUntil { (0 until root.childCount).any { root.getChildAt(it) is NamePlateView } }

        val row = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<NamePlateView>().single()
        row.findViewById<EditText>(R.id.editText).setText("山田花子")
        activity.findViewById<Button>(R.id.buttonConfirmAndValidation).performClick()
        assertEquals(StoreSelectNumberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("山田花子", cart.syohin_list.first().nameplate_row_list.single().kn_moji)
    }
}
