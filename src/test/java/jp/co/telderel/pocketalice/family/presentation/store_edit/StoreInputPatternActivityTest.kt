package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.idleUntil
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.fragment.InputPatternImageFragment
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Item 2002's lettering patterns at the stand-in: plate 11 (one name row) and plate 12 (two). */
@RunWith(RobolectricTestRunner::class)
class StoreInputPatternActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun thePatternChosenIsBuiltAndItsNamesSavedOnNext() {
        val cart = EditScreens.cart(Screen.CHARACTER_PATTERN_INPUT, Screen.SELECT_NUMBER) {
            syohin_list.first().apply { cd_syohin = 2002; cd_size = 32 }
        }
        // Started as the flow's first screen, as the store screens start a flow (activeScreen(START).nextScreen()).
        val start = cart.storeProductCreationFlow!!.activeScreen(Screen.START).nextScreen().getStartActivityIntent(EditScreens.graph())
        val activity = EditScreens.open(StoreInputPatternActivity::class.java, start)
        val root = activity.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        val rows = { (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<NamePlateView>() }
        val spinner = activity.findViewById<Spinner>(R.id.spinnerNumberOfPerson)
        idleUntil { rows().size == 1 && spinner.adapter != null }

        assertEquals(listOf("1", "2"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        val scaleUp = activity.findViewById<Button>(R.id.buttonScaleUp)
        assertEquals(View.VISIBLE, scaleUp.visibility)
        spinner.setSelection(1)
        idleUntil { rows().size == 2 }

        // The enlarged sample shows the chosen pattern's picture.
        scaleUp.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is InputPatternImageFragment } }
        val sample = activity.supportFragmentManager.fragments.filterIsInstance<InputPatternImageFragment>().single()
        assertTrue(sample.requireArguments().getString("URI")!!.endsWith("np12.png"))
        sample.dialog!!.findViewById<Button>(R.id.closeButton).performClick()
        idleUntil { activity.supportFragmentManager.fragments.none { it is InputPatternImageFragment } }

        rows()[0].findViewById<EditText>(R.id.editText).setText("たろう")
        rows()[1].findViewById<EditText>(R.id.editText).setText("はなこ")
        activity.findViewById<Button>(R.id.buttonConfirmAndValidation).performClick()
        assertEquals(StoreSelectNumberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val saved = cart.syohin_list.first()
        assertEquals(12, saved.cd_nameplate?.value)
        assertEquals(listOf("たろう", "はなこ"), saved.nameplate_row_list.map { it.kn_moji })
    }
}
