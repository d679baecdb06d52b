/*
 * Builds the request for the GetInvitationMemberInfo method from one Invitation, supplying the
 * method name and the parameter object that the RequestFactory base asks for.
 */
package jp.co.telderel.pocketalice.family.data.invitation.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationMemberInfoParam
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation

class GetInvitationMemberInfoRequestFactory(
        private val invitation: Invitation)
    : RequestFactory<RequestGetInvitationMemberInfo>() {
    override fun getMethod() = "GetInvitationMemberInfo"

    override fun createRequestParam(): RequestGetInvitationMemberInfo {
        // The six Invitation fields are passed by position, so their order must match the
        // RequestGetInvitationMemberInfoParam constructor; they are read when this method runs,
        // not when the factory is built.
        return RequestGetInvitationMemberInfo(RequestGetInvitationMemberInfoParam(
                invitation.cdInvitation,
                invitation.kjSei,
                invitation.kjMei,
                invitation.noTel1,
                invitation.noTel2,
                invitation.noTel3
        ))
    }
}
