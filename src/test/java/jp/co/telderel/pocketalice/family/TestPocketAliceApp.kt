/*
 * Adds Robolectric's per-test hooks to the app class: beforeTest installs a crash collector, and
 * afterTest clears Picasso's singleton and then fails the test if anything was collected.
 */
package jp.co.telderel.pocketalice.family

import com.squareup.picasso.Picasso
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric runs this in place of the manifest's PocketAliceApp (it looks for the "Test" name
 * beside it), so every test starts the app's own onCreate. That runs once per test in one JVM, and
 * Picasso takes its singleton once a process: it is dropped after each test.
 * The app hands the errors it does not handle to the thread's uncaught-exception handler, as a crash
 * on a device; a test during which that happens fails.
 */
class TestPocketAliceApp : PocketAliceApp(), TestLifecycleApplication {
    /**
     * Guarded by synchronized because the handler may run on any thread.
     */
    private val crashes = mutableListOf<Throwable>()

    override fun beforeTest(method: Method) {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
    }

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        // Picasso's static singleton field is set to null by reflection, so the next test's
        // onCreate can install its own.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        // Only the first crash is attached as the cause of the failure.
        synchronized(crashes) { crashes.firstOrNull() }?.let { throw AssertionError("the app crashed during ${method.name}", it) }
    }
}
