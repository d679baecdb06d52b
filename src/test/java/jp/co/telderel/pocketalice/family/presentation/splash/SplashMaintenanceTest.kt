/*
 * Starts StandIn with a maintenance argument and checks that the app's start then stops at a
 * NormalAlertDialogFragment notice without opening any screen. It also checks that the notice's
 * positive button finishes the splash. The backend is started once for the class, before its one
 * test.
 */
package jp.co.telderel.pocketalice.family.presentation.splash

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start while the stand-in is in maintenance. */
@RunWith(RobolectricTestRunner::class)
class SplashMaintenanceTest {
    companion object {
        /**
         * Unlike the splash's other test class, StandIn.start is given the maintenance pair here,
         * so every splash in this class meets it.
         */
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start(maintenance = "202001010000" to "209901010000")
    }

    @Test
    fun maintenanceStopsTheStartAtItsNotice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The same three seconds as in the normal start are advanced. The notice has to appear
        // while no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { splash.supportFragmentManager.fragments.any { it is NormalAlertDialogFragment } }
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // single() also fails if more than one notice is showing. After the positive button, the
        // test waits until the splash is finishing.
        val notice = splash.supportFragmentManager.fragments.filterIsInstance<NormalAlertDialogFragment>().single()
        (notice.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { splash.isFinishing }
    }
}
