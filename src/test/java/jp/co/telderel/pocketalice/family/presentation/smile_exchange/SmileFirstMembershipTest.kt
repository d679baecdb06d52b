package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.view.View
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Smile points: the menu of the seed member, whose first-membership photo is still to be had. */
@RunWith(RobolectricTestRunner::class)
class SmileFirstMembershipTest {

    companion object {
        /** A stand-in of its own: the smile classes beside it have the member use the privilege up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // An empty change keeps the seed as it is.
            BackendStandIn.start { }
        }
    }

    @Test
    fun theMenuOffersTheFirstMembershipPhotoInPlaceOfTheExchange() {
        val token = SmileExchangeTest.memberWithPhotos()
        val menu = SmileExchangeTest.menu(SmileExchangeTest.points(token))
        val button = waitFor("the first-membership button") {
            menu.findViewById<View>(R.id.buttonGoToDownloadPhoto).takeIf { it.isShown && it.hasOnClickListeners() }
        }
        assertFalse(menu.findViewById<View>(R.id.buttonConsumePoint).isShown)
        button.performClick()
        // Only the started intent is checked; the selection screen itself is not built.
        val select = shadowOf(menu).nextStartedActivity
        assertEquals(SmileSelectPhotoActivity::class.java.name, select.component?.className)
        // getIntExtra returns the default 0 if the key is missing, which cannot equal a privilege
        // kind that is set.
        assertEquals(Constants.KbPhotoDownloadOrder.FIRST_TIME_MEMBER_SHIP_PRIVILEGE.rawValue,
            select.getIntExtra(SmileSelectPhotoActivityIntentKey.PHOTO_DL_TYPE.name, 0))
    }
}
