/*
 * Checks the one-shot finish signal: after setFinishActivitiesLeftOne(true),
 * shouldFinishNowActivity answers FINISH while two activities exist, FINISH_AND_LOGIN_ACTIVITY
 * once one is left, and NONE after that.
 */
package jp.co.telderel.pocketalice.family

import android.app.Activity
import jp.co.telderel.pocketalice.family.PocketAliceApp.ResumeEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PocketAliceApp as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class PocketAliceAppTest {
    private val app get() = RuntimeEnvironment.getApplication() as PocketAliceApp

    @Test
    fun aFinishFlagFiresOnceAndOnlyWhenOneActivityIsLeft() {
        val first = Robolectric.buildActivity(Activity::class.java).create()
        val second = Robolectric.buildActivity(Activity::class.java).create()
        app.setFinishActivitiesLeftOne(true)

        // Asking twice shows that FINISH does not use up the flag.
        assertEquals(ResumeEvent.FINISH, app.shouldFinishNowActivity())
        assertEquals(ResumeEvent.FINISH, app.shouldFinishNowActivity())
        second.destroy()
        // This answer does use up the flag, as the NONE on the next call shows.
        assertEquals(ResumeEvent.FINISH_AND_LOGIN_ACTIVITY, app.shouldFinishNowActivity())
        assertEquals(ResumeEvent.NONE, app.shouldFinishNowActivity())
        // Destroys the remaining activity so the test ends with none left running.
        first.destroy()
    }
}
