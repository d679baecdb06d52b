/*
 * Builds the launcher activity. Then, in 100 ms steps, it advances the main looper and real time.
 * Whenever the front activity or the application starts another activity, it saves a picture of
 * the current front activity and builds the started one in its place. The run ends after
 * start.seconds, with a last picture of whatever is in front. NATIVE graphics mode is what lets
 * view.draw produce real pixels.
 */
package jp.co.telderel.pocketalice.family.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (not a test: the build's test run leaves it out). Robolectric is the app's host here:
 * this does the host's part. It starts the backend stand-in on loopback, then the manifest's
 * launcher activity, lets the main looper run, and for each activity that comes to the front
 * prints its name and writes target/start/NN-Name.png.
 *   mvn test -Dtest=StartApp -DtestOutputToFile=false -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            println("Backend stand-in at " + BackendStandIn.start(0))
        }
    }

    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty("start.dir", "target/start")).apply { mkdirs() }
        // start.seconds defaults to 20 seconds of wall time; a value that is not a number throws
        // NumberFormatException.
        val end = System.currentTimeMillis() + 1000L * System.getProperty("start.seconds", "20").toLong()
        // Gives null when the package has no launcher activity, and then no activity is ever
        // built.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var front: Activity? = null
        var shown = 0
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                front = Robolectric.buildActivity(cls, intent).setup().get()
                println("Front: " + cls.name)
                intent = null
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))  // the clock moves with time
            // The real sleep keeps wall time and looper time moving together, 100 ms each per
            // pass, so the end time is reached.
            Thread.sleep(100)
            // Intents started by the front activity are checked first, then those started from the
            // application context.
            val started = shadowOf(front ?: app).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // The activity about to be replaced is pictured, and so is the last one at the end;
            // ++shown numbers the files 01, 02 and so on, as in 01-<simple name>.png.
            if (started != null || System.currentTimeMillis() >= end) {
                front?.let { picture(it, File(out, "%02d-%s.png".format(++shown, it.javaClass.simpleName))) }
            }
            if (started != null) intent = started
        }
    }

    private fun picture(activity: Activity, file: File) {
        val view = activity.window.decorView
        // A window not yet laid out has zero size, and createBitmap throws on a zero width or
        // height, so such a window is skipped.
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + file.path)
    }
}
