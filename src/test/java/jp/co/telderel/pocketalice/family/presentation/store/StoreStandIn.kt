package jp.co.telderel.pocketalice.family.presentation.store

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.RuntimeEnvironment

/** The backend stand-in for the store screens' tests: its seed, as [edit] changes it, on loopback. */
object StoreStandIn {

    fun start(edit: (JsonObject) -> Unit = {}) {
        val seed = JsonParser.parseString(String(javaClass.getResourceAsStream("/seed.json")!!.readBytes())).asJsonObject
        edit(seed)
        val serve = BackendStandIn::class.java.getDeclaredMethod("serve", Int::class.javaPrimitiveType, String::class.java)
        serve.isAccessible = true
        val url = serve.invoke(null, 0, seed.toString()) as String
        System.setProperty(BackendStandIn.API_URL, url + BackendStandIn.RPC_PATH)
        System.setProperty(BackendStandIn.NEW_API_URL, "$url/")
        System.setProperty(BackendStandIn.ITEM_PICTURES_URL, "$url/assets/item/")
    }

    /** The seed item with this code. */
    fun item(seed: JsonObject, cdSyohin: String): JsonObject =
        seed.getAsJsonArray("items").map { it.asJsonObject }.first { it["cd_syohin"].asString == cdSyohin }

    /** The member logged in, with the invitation status that the home screen leaves. */
    fun logIn() {
        MemberSession.logIn()
        (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.invitationStatus = KbState.USED.value
    }
}
