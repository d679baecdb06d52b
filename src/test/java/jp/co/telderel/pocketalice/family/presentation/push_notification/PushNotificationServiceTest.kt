/*
 * Tests the push path in two halves. notificationIntent runs PushNotificationService on a message
 * built the way FCM delivers one and returns the intent inside the single notification it posted.
 * Each test then builds PushNotificationActivity with that intent and checks where it leads. The
 * destination depends on the login state set up beforehand: a saved invitation, a MemberSession
 * login, a saved mail address and password, or nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferenceKey
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message: the notification it posts, and the screen that its number leads to. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    companion object {
        /**
         * One StandIn backend, started once, serves every test in the class.
         */
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    /** The intent of the notification that a push message of this number posts. */
    private fun notificationIntent(pushNumber: String): Intent {
        // FCM hands a message's data to the service as the extras of the intent that starts it
        val message = Intent().putExtra("aps", """{"alert":{"body":"写真が届きました"}}""").putExtra("eID", pushNumber)
        // The service is created and given one start command with flags 0 and start id 1, as the
        // system would start it.
        Robolectric.buildService(PushNotificationService::class.java, message).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification has been posted, so a test that posts a
        // second one must clear the first.
        val notification = shadowOf(manager).allNotifications.single()
        // The title is taken from the alert body inside the aps JSON.
        assertEquals("写真が届きました", shadowOf(notification).contentTitle)
        // The intent saved in the notification's PendingIntent is the one a tap would send.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun pushNumberOpensPushNotificationActivityWhichGoesToTheShootingsList() {
        val intent = notificationIntent("1")
        assertEquals(PushNotificationActivity::class.java.name, intent.component!!.className)

        // logged in (the login screen logs a saved invitation in), the push's number is looked up
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The web modal appearing on the login screen is taken as the point where the login with
        // the saved invitation has finished.
        waitUntil { login.supportFragmentManager.fragments.any { it is WebViewModalFragment } }
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, intent).setup().get()
        // peek leaves the intent in place, so the nextStartedActivity below still gets it.
        waitUntil { shadowOf(push).peekNextStartedActivity() != null }
        val next = shadowOf(push).nextStartedActivity
        assertEquals(PhotoHistoryActivity::class.java.name, next.component!!.className)
        // Push number "1" arrives as the int extra 1; 0 is the default if the extra is missing.
        assertEquals(1, next.getIntExtra(PhotoHistoryActivityIntentKey.SATUEI_NUMBER.name, 0))
    }

    @Test
    fun theNotificationIsPostedOnAChannelOfTheApp() {
        notificationIntent("1")
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for a channel that was never created, so the
        // notification's channel id must name one that was.
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).allNotifications.single().channelId))
    }

    @Test
    fun tappedWhileLoggedInAPushNumberThatIsNoNumberOpensNothing() {
        MemberSession.logIn()
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, notificationIntent("")).setup().get()
        // The check runs right after setup without pumping the looper, so it covers the starts
        // made while the activity is created.
        assertNull(shadowOf(push).nextStartedActivity)
    }

    @Test
    fun tappedWhileLoggedOutGoesToLoginWithThePushNumber() {
        // There is no login in this test, so the activity finds no stored session.
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, notificationIntent("1")).setup().get()
        val next = shadowOf(push).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Here the push number is passed on as a String extra, unlike the int extra of the history
        // screen.
        assertEquals("1", next.getStringExtra(LoginActivityIntentKey.PUSH_NO.name))
    }

    @Test
    fun tappedWithAMailAddressAndPasswordSavedLogsInWithThemAndOpensTheShootingAndThePointHistory() {
        // commit writes synchronously, so the mail address and password are there when the
        // activity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPreferenceKey.MAIL_ADDRESS, "hanako@example.com").putString(SharedPreferenceKey.PASSWORD, "alice-pass1").commit()
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, notificationIntent("1")).setup().get()
        val history = MemberSession.follow(push, PhotoHistoryActivity::class.java)
        MemberSession.confirmHareImageDownload(history)
        // No row is clicked: the history screen opens the pushed shooting's info by itself.
        val info = MemberSession.follow(history, PhotoInfoActivity::class.java)
        MemberSession.waitFor("the shooting's info") { info.findViewById<TextView>(R.id.satueiTitle).text.takeIf { it == "七五三" } }

        // number 2 is the smile points' history (kb_push 7), read with the token that login got
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()
        // All notifications are cancelled just before this, so single() in notificationIntent sees
        // only the new one.
        val points = Robolectric.buildActivity(PushNotificationActivity::class.java, notificationIntent("2")).setup().get()
        val smile = MemberSession.follow(points, SmileHistoryActivity::class.java)
        val rows = smile.findViewById<LinearLayout>(R.id.linearLayoutHistory)
        MemberSession.waitFor("the point history") { rows.takeIf { it.childCount > 2 } }
    }
}
