package jp.co.telderel.pocketalice.family.presentation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivityIntentKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A deep link opens Login or Home, as a saved name decides, and clears the task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkActivityTest {

    private fun open(link: String): Intent {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun familyLinkWithoutSavedNameOpensLoginWithTheInvitationCode() {
        val next = open("pocketalicefamily://family?cd_invitation=ABC123")
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("ABC123", next.getStringExtra(LoginActivityIntentKey.CD_INVITATION.name))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
    }

    @Test
    fun linksWithSavedNameOpenHome() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("SAVED_FIRST_NAME", "花子").commit()

        val family = open("pocketalicefamily://family?cd_invitation=ABC123")
        assertEquals(HomeActivity::class.java.name, family.component!!.className)
        assertTrue(family.getStringExtra(HomeActivityIntentKey.URL_DEEPLINK_CD_INVITATION.name)!!.contains("ABC123"))

        assertEquals(HomeActivity::class.java.name, open("pocketalicefamily://top").component!!.className)
    }
}
