package jp.co.telderel.pocketalice.family

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import jp.co.telderel.pocketalice.family.PocketAliceApp.ResumeEvent
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity
import jp.co.telderel.pocketalice.family.presentation.splash.SplashPresenter
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PocketAliceApp as the manifest starts it: the real Dagger graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PocketAliceAppTest {
    private val app get() = RuntimeEnvironment.getApplication() as PocketAliceApp

    @Test
    fun startsWithTheRealGraphAndSplashRunsItsPresenterAgainstTheBackend() {
        assertNotNull(app.sPrefRep.savedUUID)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.splashPresenter is SplashPresenter)

        // Maintenance, version and invitation list come from the stand-in; with no member saved
        // the splash goes on to the login screen.
        assertEquals(LoginActivity::class.java.name, nextStartedActivity(splash).component!!.className)
    }

    @Test
    fun aFinishFlagFiresOnceAndOnlyWhenOneActivityIsLeft() {
        val first = Robolectric.buildActivity(Activity::class.java).create()
        val second = Robolectric.buildActivity(Activity::class.java).create()
        app.setFinishActivitiesLeftOne(true)

        assertEquals(ResumeEvent.FINISH, app.shouldFinishNowActivity())
        assertEquals(ResumeEvent.FINISH, app.shouldFinishNowActivity())
        second.destroy()
        assertEquals(ResumeEvent.FINISH_AND_LOGIN_ACTIVITY, app.shouldFinishNowActivity())
        assertEquals(ResumeEvent.NONE, app.shouldFinishNowActivity())
        first.destroy()
    }

    private fun nextStartedActivity(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0)
        }
    }
}
