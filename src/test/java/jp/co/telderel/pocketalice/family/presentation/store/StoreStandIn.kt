/*
 * Drives the store screens for tests through the app's real activities. logIn prepares the
 * session, invitation status and saved invitation; openDetail and ready bring an item's detail up;
 * multiSelect, category and item walk from screen to screen by clicking views and taking the
 * activity each click starts. Before acting, each step waits on a condition read from the screen,
 * so callers get screens whose data has arrived. multiSelect logs in by itself, category starts
 * from StandIn's home instead, and item works on whatever list it is given.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.presentation.hare_image.ConfirmHareDownloadDialog
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The backend stand-in for the store screens' tests: its seed, as [edit] changes it, on loopback. */
object StoreStandIn {
    /** The member's token of the last [logIn]. */
    var token = ""

    /**
     * Hands the seed edit straight to BackendStandIn; the default lambda leaves the seed
     * unchanged.
     */
    fun start(edit: (JsonObject) -> Unit = {}) {
        BackendStandIn.start(edit)
    }

    /** The seed item with this code. */
    fun item(seed: JsonObject, cdSyohin: String): JsonObject =
        seed.getAsJsonArray("items").map { it.asJsonObject }.first { it["cd_syohin"].asString == cdSyohin }

    /** From item 2001's detail (logged in) to the photo multi select, its photos downloaded; its first shooting's row. */
    fun multiSelect(): Pair<StorePhotoMultiSelectActivity, View> {
        // Runs before the detail is built, so that activity starts with the token, the invitation
        // status and the saved invitation already in place.
        logIn()
        val detail = openDetail(2001)
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        val multi = MemberSession.follow(detail, StorePhotoMultiSelectActivity::class.java)
        MemberSession.confirmHareImageDownload(multi)
        // The block gives null while the adapter is missing or empty, and gives the list once it
        // has at least one shooting row.
        val list = MemberSession.waitFor("the shootings") {
            multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 }
        }
        // getView with a null convertView inflates a new, detached view for position 0 instead of
        // reading one of the list's children.
        return multi to list.adapter.getView(0, null, list)
    }

    /** The member's own photos (no invitation) downloaded too, as the app downloads them for an empty invitation list. */
    fun downloadOwnPhotos() {
        // Runs the whole multiSelect path, logging in again, and keeps only its activity.
        val (multi, _) = multiSelect()
        multi.startHareImageDownload(emptyList(), false)
        val prefs = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep
        MemberSession.waitFor("the member's own photos") {
            // On each pass, if the download fragment is added and shows a confirm dialog, its OK
            // button is clicked.
            multi.hareImageDownloadDialogFragment.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<ConfirmHareDownloadDialog>()
                ?.firstOrNull()?.dialog?.findViewById<View>(R.id.btn_ok)?.performClick()
            // A null or zero count keeps the block returning null; a count of 1 or more ends the
            // wait.
            prefs.previewHareImageCount?.takeIf { it > 0 }
        }
    }

    /** Home (with the family's photos) → the store → its item order: the category list, and the row named [name] tapped. */
    fun category(name: String): StoreCategoryListActivity {
        // Starts from StandIn's home, not from logIn, so the session here is the one that home
        // leaves.
        val home = StandIn.homeWithPhotos()
        home.findViewById<View>(R.id.store_btn).performClick()
        val top = MemberSession.follow(home, StoreTopActivity::class.java)
        top.findViewById<View>(R.id.storeTopItemOrder).performClick()
        val categories = MemberSession.follow(top, StoreCategoryListActivity::class.java)
        // Waits for at least two rows; with one or none, the block gives null.
        val list = MemberSession.waitFor("the categories") { categories.findViewById<ListView>(R.id.storeCategoryItemList).takeIf { (it.adapter?.count ?: 0) > 1 } }
        // Each row is built afresh and matched on its storeCategoryItemName text; if no row
        // matches name, first throws NoSuchElementException and the caller fails.
        val row = (0 until list.count).first { list.adapter.getView(it, null, list).findViewById<TextView?>(R.id.storeCategoryItemName)?.text == name }
        // performItemClick with a null view and id 0 invokes the list's item click listener for
        // the found position, as a tap on that row would.
        list.performItemClick(null, row, 0)
        return categories
    }

    /** The panel of the item named [name] (else the first) of a list screen tapped, once its items are listed: its detail. */
    fun item(list: ListView, name: String? = null): StoreItemDetailActivity {
        // The list counts as filled only when it has rows besides its headers and footers; a list
        // of headers and footers alone gives null.
        MemberSession.waitFor("the items") { list.takeIf { it.adapter != null && it.count > it.headerViewsCount + it.footerViewsCount } }
        (list.headerViewsCount until list.count - list.footerViewsCount).asSequence().map { list.adapter.getView(it, null, list) }
            .flatMap { row -> listOf(R.id.frame1 to R.id.itemName1, R.id.frame2 to R.id.itemName2).filter { name == null || row.findViewById<TextView?>(it.second)?.text == name }
                .mapNotNull { row.findViewById<View?>(it.first) } }.first().performClick()
        // The list's context is cast to Activity, so the list must sit in an activity's layout;
        // that activity is what follow starts from.
        return MemberSession.follow(list.context as Activity, StoreItemDetailActivity::class.java)
    }

    /** The item's detail, loaded and ready to select. */
    fun openDetail(cdSyohin: Int): StoreItemDetailActivity {
        // Builds the detail directly from an intent with the item code as an Int extra, skipping
        // the screens that would lead to it.
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreItemDetailActivity::class.java)
            .putExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, cdSyohin)
        // setup drives the activity through create, start and resume before ready waits on it.
        return ready(Robolectric.buildActivity(StoreItemDetailActivity::class.java, intent).setup().get())
    }

    /** The item's detail once it is loaded and ready to select. */
    fun ready(detail: StoreItemDetailActivity): StoreItemDetailActivity {
        // First waits for the presenter's detail model to be non-null, then for the select button
        // to have a click listener; multiSelect relies on the second wait before it clicks that
        // button.
        MemberSession.waitFor("the item") { detail.storeItemDetailPresenter.getSyohinDetailModel() }
        MemberSession.waitFor("the select button") { detail.findViewById<View>(R.id.item_detail_select_button).takeIf { it.hasOnClickListeners() } }
        return detail
    }

    /**
     * The member logged in, with the seed's approved invitation (member 100001's, its photos the ones chosen in the
     * store) and its status as the login and home screens leave them.
     */
    fun logIn(): String {
        // Each call replaces token with the newest login's.
        token = MemberSession.logIn()
        (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.invitationStatus = KbState.USED.value
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        return token
    }
}
