/*
 * Drives SplashActivity under Robolectric against the backend that StandIn.start runs, and checks
 * which screen the app opens after its start. Without a saved invitation it goes to login, and
 * with one it goes to Home. A splash left early opens nothing, a family link carries its
 * invitation code to login, and links followed from the login's page lead back to login. Most
 * tests go through nextScreen, which builds a splash, lets the main looper run past its wait and
 * returns the first activity it started.
 */
package jp.co.telderel.pocketalice.family.presentation.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import java.time.Duration
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start: after the maintenance and version checks the splash moves on. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * StandIn.start runs once before any test of the class, so every splash built here talks to
     * the same backend.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    /**
     * The launch intent is optional. After setup, the main looper is advanced three seconds of
     * Robolectric time so the splash's delay can end, then waitUntil polls until a start is
     * recorded. nextStartedActivity takes that intent off the shadow's queue, so each call returns
     * its own splash's start.
     */
    private fun nextScreen(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun withoutAnInvitationGoesToLoginAndWithOneToHome() {
        // The invitation is saved only after this check, so this first splash finds none.
        assertEquals(LoginActivity::class.java.name, nextScreen().component!!.className)

        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun leftWithinItsThreeSecondsTheSplashOpensNoScreen() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // isArrived is private, so it is read by reflection, and the test waits for it to turn
        // true before tearing the activity down.
        val arrived = SplashActivity::class.java.getDeclaredField("isArrived").apply { isAccessible = true }
        waitUntil { arrived.getBoolean(splash) }
        // The splash is paused, stopped and destroyed before the three seconds are advanced, so
        // its delay ends only after it is gone.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // time for the members' list that the timer would ask for to come back
        repeat(50) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idle() }
        // peek leaves the queue as it is; null means the destroyed splash started nothing.
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun familyLinkTakesItsInvitationCodeToTheLoginScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pocketalicefamily://family?cd_invitation=${StandIn.CODE}"))
        val next = nextScreen(link)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        // The login is built from the very intent the splash started, so the code has to travel
        // inside that intent to reach et_invitation_code.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(StandIn.CODE, login.findViewById<EditText>(R.id.et_invitation_code).text.toString())
    }

    @Test
    fun storeAndPageLinksOfAPageLeadANewUserToLogin() {
        // No invitation is saved in this test, so nextScreen lands on login. The tv_faq tap then
        // opens a page in a WebViewModalFragment.
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen()).setup().get()
        login.findViewById<View>(R.id.tv_faq).performClick()
        waitUntil { login.supportFragmentManager.fragments.any { it is WebViewModalFragment } }
        val modal = login.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().single()
        for (link in listOf("itemdetail?cd=2001", "itemlist", "postcarddetail?cd=31", "viewHome")) {
            // Each link is handed to the modal's WebViewClient as if the page had followed it. The
            // login then records a start, and the package manager resolves that intent to the
            // activity class that gets built.
            shadowOf(modal.webView).webViewClient.shouldOverrideUrlLoading(modal.webView, "pocketalice://$link")
            val intent = shadowOf(login).nextStartedActivity
            val type = Class.forName(login.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            // Android takes an activity that finishes in onCreate no further (no onStart, no onResume)
            val screen = Robolectric.buildActivity(type.asSubclass(Activity::class.java), intent).create().get()
            // The link text is passed as the assertion message, so a failure names the link that
            // failed.
            assertTrue(link, screen.isFinishing)
            assertEquals(link, LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }
}
