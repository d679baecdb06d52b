/*
 * Wraps an InvitationMemberInfo for album display: it builds an Invitation from the code, name,
 * phone and expiry fields, and exposes the invitation name parts, expiry date and expired flag
 * directly.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

data class InvitationMemberForAlbum(val i: InvitationMemberInfo) {
    val invitation: Invitation = Invitation(i.cdInvitation,
            i.kjSei, i.kjMei,
            i.noTel1, i.noTel2, i.noTel3,
            invitationKjSei = i.invitationKjSei, invitationKjMei = i.invitationKjMei, ymHareKigen = i.ymHareKigen)

    val invitationKjSei: String = i.invitationKjSei

    val invitationKjMei: String = i.invitationKjMei

    val invitationHareKigen: Date? = i.ymHareKigen

    val invitationIsExpired = i.isExpired

}
