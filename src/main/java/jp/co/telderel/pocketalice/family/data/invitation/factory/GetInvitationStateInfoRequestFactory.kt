/*
 * Builds the GetInvitationStateInfo request from the knToken string given at construction. The
 * token is wrapped first in the parameter type and then in the request type.
 */
package jp.co.telderel.pocketalice.family.data.invitation.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationStateInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationStateInfoParam

class GetInvitationStateInfoRequestFactory(private val knToken: String)
    : RequestFactory<RequestGetInvitationStateInfo>() {
    /**
     * The method name returned to the base factory matches the request being built.
     */
    override fun getMethod() = "GetInvitationStateInfo"

    override fun createRequestParam(): RequestGetInvitationStateInfo {
        return RequestGetInvitationStateInfo(
                RequestGetInvitationStateInfoParam(knToken))
    }
}
