/*
 * Request wrapper that types BaseRequest's params as RequestInvitationStateParam; params is null
 * until it is assigned.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestUpdateInvitationState(
    override var params: RequestInvitationStateParam? = null
) : BaseRequest<RequestInvitationStateParam>()
