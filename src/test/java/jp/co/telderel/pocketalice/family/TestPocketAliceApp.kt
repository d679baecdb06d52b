package jp.co.telderel.pocketalice.family

import com.squareup.picasso.Picasso
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric runs this in place of the manifest's PocketAliceApp (it looks for the "Test" name
 * beside it), so every test starts the app's own onCreate. That runs once per test in one JVM, and
 * Picasso takes its singleton once a process: it is dropped after each test.
 */
class TestPocketAliceApp : PocketAliceApp(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
    }
}
