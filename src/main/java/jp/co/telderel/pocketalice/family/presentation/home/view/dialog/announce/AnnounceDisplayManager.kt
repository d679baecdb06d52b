/*
 * Shows a list of announcements as a chain of dialogs, one at a time. show() opens an
 * AnnounceDialog for the item at showingIndex, and that dialog's dismiss listener moves the index
 * forward and calls show() again. Once the index passes the last item, the optional finish
 * callback runs, so an empty list goes straight to the callback. Each item reaches its dialog as a
 * Serializable argument keyed by AnnounceKey.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.presentation.home.HomeContract

class AnnounceDisplayManager(
    val announces: List<AnnounceItem>,
    val onFinishedAnnounceDialog: (() -> Unit)? = null,
    val frmManager: FragmentManager,
    val presenter: HomeContract.Presenter
) {


    /**
     * Position of the next announcement to show. It starts at 0 and only grows, by one per
     * dismissed dialog: with three items it runs 0, 1, 2, and 3 ends the chain.
     */
    var showingIndex = 0

    fun show() {
        // An index past the end gives null instead of throwing, and that null is what sends
        // control to the finish branch below.
        val item = if (showingIndex < announces.size) {
            announces[showingIndex]
        } else {
            null
        }



        if (item != null) {

            val announceDialog =
                AnnounceDialog()
            val announce = item
            val bundle = Bundle()
            // The item is stored in the fragment's arguments bundle under the enum constant's
            // name, so the dialog can read it back under the same key.
            bundle.putSerializable(
                AnnounceKey.ANNOUNCE_LIST_DATA.name,
                announce
            )
            announceDialog.arguments = bundle


            // The announcement title also serves as the fragment tag.
            announceDialog.show(frmManager, announce.announceTitle)
            // Each dismissal moves to the next item and calls show() again. The recursion stops
            // when showingIndex reaches announces.size.
            announceDialog.onDismissListener = {
                showingIndex += 1
                //次のお知らせ
                show()
            }


        } else {
            // Reached once every item has been dismissed, or at once when the list is empty.
            onFinishedAnnounceDialog?.invoke()
        }
    }



}
