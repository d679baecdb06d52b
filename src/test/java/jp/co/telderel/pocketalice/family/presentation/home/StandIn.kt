package jp.co.telderel.pocketalice.family.presentation.home

import android.os.Looper
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in for the screen tests of splash, login, home, album and favourites: started
 * on loopback, and pointed at before the app is created (the app reads its URL settings as it builds
 * its clients). Its seed gains invitations that the login screen accepts (a 12-digit code, a name in
 * katakana): one unused, and two that their inviters (members 100001 and 100002) have approved.
 */
object StandIn {
    const val CODE = "100000000001"
    const val APPROVED_CODE = "100000000002"
    const val OTHER_INVITER_CODE = "100000000003"
    private val people = mapOf(CODE to ("ジロウ" to "100001"), APPROVED_CODE to ("サブロウ" to "100001"),
        OTHER_INVITER_CODE to ("シロウ" to "100002"))
    private val urls = mutableMapOf<Pair<String, String>?, String>()
    private var url = ""

    /** Points the app at the stand-in; maintenance is the period (yyyyMMddHHmm) that it announces, if any. */
    @Synchronized
    fun start(maintenance: Pair<String, String>? = null) {
        url = urls.getOrPut(maintenance) { serve(maintenance) }
        System.setProperty(BackendStandIn.API_URL, url + BackendStandIn.RPC_PATH)
        System.setProperty(BackendStandIn.NEW_API_URL, "$url/")
        System.setProperty(BackendStandIn.ITEM_PICTURES_URL, "$url/assets/item/")
    }

    /** Points the app at a stand-in of the caller's own, whose seed [more] also changes. */
    @Synchronized
    fun start(more: (JsonObject) -> Unit) {
        url = BackendStandIn.start { seed -> edit(seed, null); more(seed) }
    }

    private fun serve(maintenance: Pair<String, String>?): String = BackendStandIn.start { seed -> edit(seed, maintenance) }

    /** The seed's invitations of [people], and the maintenance period. */
    private fun edit(seed: JsonObject, maintenance: Pair<String, String>?) {
        people.forEach { (code, person) ->
            seed.getAsJsonArray("invitations").add(JsonObject().apply {
                mapOf("cd_invitation" to code, "cd_kaiin" to person.second, "kj_sei" to "ヤマダ", "kj_mei" to person.first,
                    "no_tel1" to "070", "no_tel2" to code.takeLast(4), "no_tel3" to "5678",
                    "ym_approval" to if (code == CODE) "" else "20240501120000", "ym_approval_kigen" to "20991231235959",
                    "ym_invitation_kigen" to "20991231235959", "ym_kigen" to "20991231235959",
                    "ym_hare_kigen" to "20991231235959").forEach { (k, v) -> addProperty(k, v) }
                addProperty("kb_state", if (code == CODE) 0 else 2)
                addProperty("kb_taikai", 0)
            })
        }
        maintenance?.let { (start, end) ->
            seed.getAsJsonObject("maintenance").apply {
                addProperty("start", start)
                addProperty("end", end)
            }
        }
    }

    private val prefs get() = SharedPreferencesRepositoryImpl(RuntimeEnvironment.getApplication())

    /** Saves an approved invitation under this device's UUID, as the login screen leaves it. */
    fun saveInvitation(code: String) {
        val (mei, _) = people.getValue(code)
        post("/api/invitation/regist?uuid=${prefs.savedUUID}&cd_invitation=$code&kj_sei=${enc("ヤマダ")}" +
            "&kj_mei=${enc(mei)}&no_tel1=070&no_tel2=${code.takeLast(4)}&no_tel3=5678&kb_state=2")
    }

    /** Adds an item to the favourites of the member logged in on this device. */
    fun addFavorite(cdSyohin: String) = post("/api/favorite/register?cd_syohin=$cdSyohin&kb_update=1", prefs.knToken)

    private fun post(pathAndQuery: String, token: String? = null) {
        val connection = URL(url + pathAndQuery).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("kn_token", it) }
        check(connection.responseCode == 200) { "$pathAndQuery: ${connection.responseCode}" }
        connection.disconnect()
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
}

/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
fun waitUntil(timeoutMillis: Long = 40000, state: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMillis}ms: ${state()}" }
        Thread.sleep(20)
    }
}
