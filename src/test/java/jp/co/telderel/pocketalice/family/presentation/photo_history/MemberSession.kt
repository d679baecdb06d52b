package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.hare_image.ConfirmHareDownloadDialog
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seed member logged in at the backend stand-in, for the history and smile point screens' tests. */
object MemberSession {

    /** Calls the stand-in's JSON-RPC API as the app's clients do and returns the result object. */
    fun rpc(method: String, params: String): JsonObject = call(method, params).getAsJsonObject("result")

    /** The stand-in's whole JSON-RPC reply. */
    fun call(method: String, params: String) = (URL(System.getProperty(BackendStandIn.API_URL)).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // method and params are pasted in as they are, so params must already be JSON text:
        // GetSmilePoint with params {"kn_token":"t"} sends
        // {"jsonrpc":"2.0","id":1,"method":"GetSmilePoint","params":{"kn_token":"t"}}.
        outputStream.use { it.write("""{"jsonrpc":"2.0","id":1,"method":"$method","params":$params}""".toByteArray()) }
        // Reading the input stream completes the request, and the whole reply body is parsed as
        // one JSON object.
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Logs the member in as the app's login does: the token is kept, and the last login is today. */
    fun logIn(): String {
        val login = rpc("Login", """{"kn_mail":"hanako@example.com","kn_password":"alice-pass1"}""")
        // Each call logs in afresh and overwrites what is stored, so a test may call it again just
        // to get a current token for rpc.
        val token = login["kn_token"].asString
        val app = RuntimeEnvironment.getApplication() as PocketAliceApp
        app.loginUseCase.saveToken(token)
        app.sPrefRep.knToken = token
        app.sPrefRep.cdKaiIn = login["cd_kaiin"].asLong
        // The current moment is written in Tokyo time with this pattern, so the app sees a login
        // made just now.
        app.sPrefRep.lastLoginTime = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
            .apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(Date())
        return token
    }

    /** Runs the main looper until [done] holds (the app's requests run on other threads). */
    fun <T : Any> waitFor(what: String, done: () -> T?): T {
        // The limit is 40 seconds of wall-clock time, not of the looper's clock that idleFor
        // moves.
        val deadline = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < deadline) {
            // Each round advances the main looper by 50 ms so posted callbacks run, then sleeps 20
            // ms of real time so background threads can progress; the first non-null result of
            // done ends the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Taps OK on the hare image download's size confirmation, which the screens show first. */
    fun confirmHareImageDownload(activity: FragmentActivity) {
        // The confirmation lives in the child fragment manager of the download fragment, one level
        // below the activity's own manager.
        val confirm = waitFor("the hare image download confirmation") {
            activity.supportFragmentManager.fragments.filterIsInstance<HareImageDownloadDialogFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ConfirmHareDownloadDialog>()?.firstOrNull()?.dialog
        }
        confirm.findViewById<View>(R.id.btn_ok).performClick()
    }

    /** Starts the activity the given one started last, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = waitFor("${type.simpleName} to start") { shadowOf(from).nextStartedActivity }
        // The started intent is taken off the shadow, so the same start is not followed twice, and
        // its target must be exactly the expected class before that class is built and set up.
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
