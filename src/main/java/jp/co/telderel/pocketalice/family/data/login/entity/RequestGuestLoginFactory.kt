/*
 * Builds a RequestGuestLogin for the method name "GuestLogin" by pairing the stored cdUUID with
 * one Invitation per InvitationMemberInfo. Each Invitation copies the member's code, names and
 * three phone fields, keeping list order.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

class RequestGuestLoginFactory(private val cdUUID: String,
                               private val invitationMemberInfos: List<InvitationMemberInfo>)
    : RequestFactory<RequestGuestLogin>() {

    override fun getMethod() = "GuestLogin"

    /**
     * Builds a new request on each call. An empty invitationMemberInfos list gives an empty
     * invitation_list.
     */
    override fun createRequestParam() = RequestGuestLogin(RequestGuestLoginParam(
            this@RequestGuestLoginFactory.cdUUID,
            this@RequestGuestLoginFactory.invitationMemberInfos.map {
                Invitation(
                        it.cdInvitation,
                        it.kjSei,
                        it.kjMei,
                        it.noTel1,
                        it.noTel2,
                        it.noTel3
                )
            }
    ))
}
