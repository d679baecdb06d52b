/*
 * Wraps one InvitationMemberInfo for the top screen. It copies the member's name, phone and
 * invitation code fields into an Invitation and exposes ymApproval, reading both from i once at
 * construction.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

data class InvitationMemberForTop(val i: InvitationMemberInfo) {
    val invitation = Invitation(
            cdInvitation = i.cdInvitation,
            kjSei = i.kjSei,
            kjMei = i.kjMei,
            noTel1 = i.noTel1,
            noTel2 = i.noTel2,
            noTel3 = i.noTel3
    )
    val ymApproval = i.ymApproval
}
