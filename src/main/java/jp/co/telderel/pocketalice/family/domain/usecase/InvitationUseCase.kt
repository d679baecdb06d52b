/*
 * Declares reads of invitation members, each offered either as a Single or pushed to a
 * SingleObserver, plus a check for the stop-sharing dialog.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

/**
 * Invitations of the device's UUID and their members' states.
 */
interface InvitationUseCase {
    /** The invitation state saved on the device (a KbState value), or null. */
    val status: Int?

    fun getAvailableInvitationMemberList(subscriber: SingleObserver<List<InvitationMemberInfo>>)
    fun getAvailableInvitationMemberList(): Single<List<InvitationMemberInfo>>
    fun getInvitationMemberList(subscriber: SingleObserver<List<InvitationMemberInfo>>)
    fun getInvitationMemberList(): Single<List<InvitationMemberInfo>>
    /**
     * Delivers one member's info for a single Invitation.
     */
    fun getInvitationMemberInfo(info: Invitation, subscriber: SingleObserver<InvitationMemberInfo>)
    fun getInvitationListForTop(subscriber: SingleObserver<List<InvitationMemberInfo>>)
    /**
     * A synchronous check over a member list already fetched with the calls above, deciding
     * whether to show the dialog for the selected invitation.
     */
    fun shouldDisplayInvitedMemberStopSharingNotificationDialog(list: List<InvitationMemberInfo>, selectedInvitation: Invitation): Boolean
}
