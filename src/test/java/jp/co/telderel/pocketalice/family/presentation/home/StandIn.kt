package jp.co.telderel.pocketalice.family.presentation.home

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in for the screen tests of splash, login, home, album and favourites: started
 * on loopback, and pointed at before the app is created (the app reads its URL settings as it builds
 * its clients). Its seed's invitations (README, "Start"), each ヤマダ, phone 070-<last 4 digits>-5678:
 * one unused, and two that their inviters (members 100001 and 100002) have approved.
 */
object StandIn {
    const val CODE = "100000000001"
    const val APPROVED_CODE = "100000000002"
    const val OTHER_INVITER_CODE = "100000000003"
    /**
     * Given names keyed by seed code. getValue throws NoSuchElementException for any other code,
     * so saveInvitation, enterHome and approve work only with the three seed invitations.
     */
    private val people = mapOf(CODE to "ジロウ", APPROVED_CODE to "サブロウ", OTHER_INVITER_CODE to "シロウ")
    private val urls = mutableMapOf<Pair<String, String>?, String>()

    /** Points the app at the stand-in; maintenance is the period (yyyyMMddHHmm) that it announces, if any. */
    @Synchronized
    fun start(maintenance: Pair<String, String>? = null) {
        val url = urls.getOrPut(maintenance) { serve(maintenance) }
        // All three properties share one base URL: RPC calls go under RPC_PATH, the new API gets a
        // trailing slash that post appends its paths to, and item pictures live under
        // assets/item/.
        System.setProperty(BackendStandIn.API_URL, url + BackendStandIn.RPC_PATH)
        System.setProperty(BackendStandIn.NEW_API_URL, "$url/")
        System.setProperty(BackendStandIn.ITEM_PICTURES_URL, "$url/assets/item/")
    }

    /**
     * edit receives the seed object and changes it in place; the returned string is the base URL
     * that start caches.
     */
    private fun serve(maintenance: Pair<String, String>?): String = BackendStandIn.start { seed -> edit(seed, maintenance) }

    /** The maintenance period. */
    private fun edit(seed: JsonObject, maintenance: Pair<String, String>?) {
        // With no period, the seed's maintenance object is left as it is. Otherwise its start and
        // end are replaced by the pair's first and second strings.
        maintenance?.let { (start, end) ->
            seed.getAsJsonObject("maintenance").apply {
                addProperty("start", start)
                addProperty("end", end)
            }
        }
    }

    /**
     * This is a getter, so each use builds a repository on the current test's application and
     * reads the UUID or token that this run of the app saved.
     */
    private val prefs get() = SharedPreferencesRepositoryImpl(RuntimeEnvironment.getApplication())

    /** Saves an approved invitation under this device's UUID, as the login screen leaves it. */
    fun saveInvitation(code: String) {
        // The phone number is rebuilt from the code: APPROVED_CODE ends in 0002, which gives 070,
        // 0002 and 5678. The Katakana names are URL-encoded. kb_state=2 stores the invitation as
        // approved.
        post("/api/invitation/regist?uuid=${prefs.savedUUID}&cd_invitation=$code&kj_sei=${enc("ヤマダ")}" +
            "&kj_mei=${enc(people.getValue(code))}&no_tel1=070&no_tel2=${code.takeLast(4)}&no_tel3=5678&kb_state=2")
    }

    /** Types an invitation into the login screen's fields, ticks its check box and presses its button. */
    fun LoginActivity.enter(code: String, sei: String, mei: String, tel: List<String>) {
        findViewById<EditText>(R.id.et_invitation_code).setText(code)
        findViewById<EditText>(R.id.et_last_name).setText(sei)
        findViewById<EditText>(R.id.et_first_name).setText(mei)
        // zip stops at the shorter list, so a tel list of fewer than three parts leaves the
        // remaining phone fields untouched.
        listOf(R.id.et_tel1, R.id.et_tel2, R.id.et_tel3).zip(tel).forEach { (id, t) -> findViewById<EditText>(id).setText(t) }
        findViewById<CheckBox>(R.id.checkboxActive).isChecked = true
        findViewById<LinearLayout>(R.id.btn_send_invitation_code).performClick()
    }

    /**
     * A user's way in: the login screen, [code]'s seed invitation typed in (with none, the screen goes on by itself with
     * the invitations saved on this device), the terms agreed; Home, as the login screen starts it.
     */
    fun enterHome(code: String? = null): HomeActivity {
        // setup() takes the login screen through its creation lifecycle before anything is typed
        // into it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        code?.let { login.enter(it, "ヤマダ", people.getValue(it), listOf("070", it.takeLast(4), "5678")) }
        // waitFor returns the lambda's first non-null result, here the terms modal once the login
        // flow has shown it.
        val terms = MemberSession.waitFor("the terms") { login.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        // the agreement page's link (assets/html/first_agreement.html) hands "agree" back
        shadowOf(terms.webView).webViewClient.shouldOverrideUrlLoading(terms.webView, "pocketaliceapp://closeWeb?value=agree")
        return MemberSession.follow(login, HomeActivity::class.java)
    }

    /** [enterHome] on a device that has entered with these approved invitations, the family's photos downloaded. */
    fun homeWithPhotos(vararg codes: String = arrayOf(APPROVED_CODE)): HomeActivity {
        // The invitations are saved first, so that enterHome, called with no code, finds them on
        // the device.
        codes.forEach { saveInvitation(it) }
        val home = enterHome()
        MemberSession.confirmHareImageDownload(home)
        // takeIf turns false into null, so the lambda gives a value only once no download dialog
        // is left, and waitFor keeps polling until then.
        MemberSession.waitFor("the family's photos") { home.supportFragmentManager.fragments.none { it is HareImageDownloadDialogFragment }.takeIf { it } }
        return home
    }

    /** The inviter approves the invitation (or ends it: kb_state 3, 4), as README's "Start" does it: the stand-in's UpdateInvitationState. */
    fun approve(code: String, kbState: Int = 2) = check(MemberSession.call("UpdateInvitationState", """{"cd_invitation":"$code","kj_sei":"ヤマダ",
        "kj_mei":"${people.getValue(code)}","no_tel1":"070","no_tel2":"${code.takeLast(4)}","no_tel3":"5678","kb_state":$kbState}""")
        .get("result").asString == "$kbState")

    /** Adds an item to the favourites of the member logged in on this device. */
    fun addFavorite(cdSyohin: String) = post("/api/favorite/register?cd_syohin=$cdSyohin&kb_update=1", prefs.knToken)

    /**
     * The request goes to whatever NEW_API_URL holds at call time, so start (or another helper
     * that sets it) must have run.
     */
    private fun post(pathAndQuery: String, token: String? = null) {
        // the stand-in the app is pointed at (this one's, or another test helper's)
        val connection = URL(System.getProperty(BackendStandIn.NEW_API_URL) + pathAndQuery.removePrefix("/")).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Only the favourite call sends a token; the invitation call identifies the device by the
        // UUID in its query instead.
        token?.let { connection.setRequestProperty("kn_token", it) }
        // Reading responseCode sends the request. Any code other than 200 fails the test with the
        // path and the code.
        check(connection.responseCode == 200) { "$pathAndQuery: ${connection.responseCode}" }
        connection.disconnect()
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
}

/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
fun waitUntil(timeoutMillis: Long = 40000, state: () -> Any? = { null }, condition: () -> Boolean) {
    // The deadline is wall-clock time, 40 s by default; with timeoutMillis 1000 the loop fails at
    // its first check after one second has passed.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Runs everything already posted to the main looper, so callbacks from background requests
        // are delivered before condition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // state is evaluated only on timeout, to put the current state into the failure message.
        check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMillis}ms: ${state()}" }
        // A short pause lets background threads post their answers before the next idle.
        Thread.sleep(20)
    }
}
