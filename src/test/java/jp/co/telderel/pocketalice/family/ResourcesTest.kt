/*
 * Runs under a plain Application instead of the app class, so only resources and the manifest are
 * exercised. One test pins two generated resource ids, reads the app name and checks that
 * AppTheme's colorPrimary attribute resolves to the colorPrimary color. The other test checks that
 * the launcher intent and the family and top custom-scheme links resolve to SplashActivity alone.
 */
package jp.co.telderel.pocketalice.family

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource apk, R and manifest that the build makes with aapt, as Robolectric loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun resourcesKeepTheFirstCommitIdsAndResolveThroughTheTheme() {
        // A build that assigns these resources different ids fails here.
        assertEquals(2131624001, R.string.app_name)
        assertEquals(2131689520, R.style.AppTheme)
        assertEquals("ポケットアリス ファミリー", context.getString(R.string.app_name))

        context.setTheme(R.style.AppTheme)
        val attrs = context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        assertEquals(context.getColor(R.color.colorPrimary), attrs.getColor(0, 0))
        // The TypedArray from obtainStyledAttributes is returned to the system once it has been
        // read.
        attrs.recycle()
    }

    @Test
    fun manifestLaunchesSplashWhichAlsoTakesTheFamilyAndTopLinks() {
        val splash = "$PACKAGE.presentation.splash.SplashActivity"
        val pm = context.packageManager
        assertEquals(splash, pm.getLaunchIntentForPackage(context.packageName)!!.component!!.className)
        for (host in listOf("family", "top")) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("pocketalicefamily://$host?cd_invitation=1"))
            // Comparing the whole list also fails if any other activity claims the same link.
            assertEquals(listOf(splash), pm.queryIntentActivities(link, 0).map { it.activityInfo.name })
        }
    }

    private companion object {
        const val PACKAGE = "jp.co.telderel.pocketalice.family"
    }
}
