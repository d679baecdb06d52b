package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.presentation.hare_image.ConfirmHareDownloadDialog
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The backend stand-in for the store screens' tests: its seed, as [edit] changes it, on loopback. */
object StoreStandIn {
    private var url = ""
    /** The member's token of the last [logIn]. */
    var token = ""

    fun start(edit: (JsonObject) -> Unit = {}) {
        url = BackendStandIn.start { seed ->
            // The member's first invitation, approved: its photos are the ones chosen in the store
            seed.getAsJsonArray("invitations")[0].asJsonObject.apply {
                addProperty("kb_state", KbState.USED.value)
                addProperty("ym_approval", "20240501120000")
            }
            edit(seed)
        }
    }

    /** The seed item with this code. */
    fun item(seed: JsonObject, cdSyohin: String): JsonObject =
        seed.getAsJsonArray("items").map { it.asJsonObject }.first { it["cd_syohin"].asString == cdSyohin }

    /** From item 2001's detail (logged in) to the photo multi select, its photos downloaded; its first shooting's row. */
    fun multiSelect(): Pair<StorePhotoMultiSelectActivity, View> {
        logIn()
        val detail = openDetail(2001)
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        val multi = MemberSession.follow(detail, StorePhotoMultiSelectActivity::class.java)
        MemberSession.confirmHareImageDownload(multi)
        val list = MemberSession.waitFor("the shootings") {
            multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 }
        }
        return multi to list.adapter.getView(0, null, list)
    }

    /** The member's own photos (no invitation) downloaded too, as the app downloads them for an empty invitation list. */
    fun downloadOwnPhotos() {
        val (multi, _) = multiSelect()
        multi.startHareImageDownload(emptyList(), false)
        val prefs = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep
        MemberSession.waitFor("the member's own photos") {
            multi.hareImageDownloadDialogFragment.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<ConfirmHareDownloadDialog>()
                ?.firstOrNull()?.dialog?.findViewById<View>(R.id.btn_ok)?.performClick()
            prefs.previewHareImageCount?.takeIf { it > 0 }
        }
    }

    /** The item's detail, loaded and ready to select. */
    fun openDetail(cdSyohin: Int): StoreItemDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreItemDetailActivity::class.java)
            .putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, cdSyohin)
        val detail = Robolectric.buildActivity(StoreItemDetailActivity::class.java, intent).setup().get()
        MemberSession.waitFor("the item") { detail.storeItemDetailPresenter.getSyohinDetailModel() }
        MemberSession.waitFor("the select button") { detail.findViewById<View>(R.id.item_detail_select_button).takeIf { it.hasOnClickListeners() } }
        return detail
    }

    /** The member logged in, with the invitation and its status as the login and home screens leave them. */
    fun logIn(): String {
        token = MemberSession.logIn()
        val prefs = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep
        prefs.invitationStatus = KbState.USED.value
        val name = URLEncoder.encode("山田", "UTF-8") + "&kj_mei=" + URLEncoder.encode("和子", "UTF-8")
        (URL("$url/api/invitation/regist?uuid=${prefs.savedUUID}&cd_invitation=INV00001&kj_sei=$name" +
            "&no_tel1=070&no_tel2=5555&no_tel3=6666&kb_state=2").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            check(responseCode == 200)
            disconnect()
        }
        return token
    }
}
