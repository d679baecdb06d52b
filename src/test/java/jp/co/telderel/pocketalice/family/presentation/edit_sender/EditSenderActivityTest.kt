package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.widget.EditText
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.idleUntil
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditScreens.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditSenderActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = EditScreens.startBackend()
    }

    @Test
    fun anEmptyOrMalformedFieldIsRefusedAndAValidSenderIsSavedToTheCart() {
        val cart = EditScreens.cart(Screen.EDIT_FROM, Screen.SELECT_NUMBER)
        val activity = EditScreens.open(EditSenderActivity::class.java)
        idleUntil { activity.findViewById<android.view.ViewGroup>(R.id.jointSignaturesGroup).childCount > 0 }

        // Nothing entered: the required fields (zip code, address, family name) are refused.
        activity.findViewById<android.view.View>(R.id.stepToOrderDetailConfirmButton).performClick()
        val errors = activity.views(TextView::class.java).filter { it.id == R.id.errorMessageText && it.text.isNotEmpty() }
        assertTrue(errors.size >= 2)
        assertNull(shadowOf(activity).nextStartedActivity)

        // A malformed e-mail is refused even when the rest is right.
        activity.findViewById<EditText>(R.id.zipCodePrefixEditText).setText("150")
        activity.findViewById<EditText>(R.id.zipCodeSuffixEditText).setText("0001")
        activity.findViewById<EditText>(R.id.address1EditText).setText("東京都渋谷区")
        activity.findViewById<EditText>(R.id.address2EditText).setText("１－２－３")
        activity.findViewById<EditText>(R.id.jointSignatures1FamilyNameEditText).setText("山田")
        activity.findViewById<EditText>(R.id.jointSignaturesFirstNameEditText).setText("花子")
        activity.findViewById<android.widget.RadioGroup>(R.id.emailUseRadioGroup).check(R.id.emailUseRadio)
        activity.findViewById<EditText>(R.id.emailEditText).setText("hanako@")
        activity.findViewById<android.view.View>(R.id.stepToOrderDetailConfirmButton).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<EditText>(R.id.emailEditText).setText("hanako@example.com")
        activity.findViewById<android.view.View>(R.id.stepToOrderDetailConfirmButton).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val sender = cart.syohin_list.first().sender_info!!
        assertEquals("東京都渋谷区", sender.kj_jusyo1)
        assertEquals("hanako@example.com", sender.kn_mail)
    }
}
