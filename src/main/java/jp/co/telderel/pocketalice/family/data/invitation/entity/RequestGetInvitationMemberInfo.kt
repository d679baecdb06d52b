/*
 * Binds RequestGetInvitationMemberInfoParam as the BaseRequest params type; params is nullable and
 * can be reassigned after construction.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetInvitationMemberInfo(
    override var params: RequestGetInvitationMemberInfoParam?
) : BaseRequest<RequestGetInvitationMemberInfoParam>()
