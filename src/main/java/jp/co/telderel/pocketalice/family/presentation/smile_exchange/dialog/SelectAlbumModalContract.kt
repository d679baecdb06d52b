/*
 * Defines the presenter and view for the album-selection modal: the presenter looks up invitation
 * members, checks for image updates and builds SelectAlbumData in the requested direction, while
 * the view receives members, album data, download start and completion, and API failures.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

interface SelectAlbumModalContract {
    interface Presenter : ThumbnailLoadablePresenter {
        fun getAvailableInvitationMembers()

        fun checkHareImageUpdate(availableInvitationMembers: List<Invitation>)

        /**
         * The only presenter call here that returns a value; the other presenter calls return
         * nothing.
         */
        fun getSelectAlbumData(isAsc: Boolean): SelectAlbumData

        fun getThumbnailsWithoutImageByInvitation(invitation: Invitation, isAsc: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun updateInvitationMember(availableInvitationMembers: List<Invitation>)

        fun startHareImageDownload(invitations: List<Invitation>, shouldShowIndicator: Boolean)

        fun setSelectAlbumData(selectAlbumData: SelectAlbumData)

        fun showFailedApiModal(e: Throwable)

        fun onCompleteHareImageDownload()

        /**
         * Null when no invitation is chosen.
         */
        val selectedInvitation: Invitation?
    }
}
