/*
 * Models a response whose Result holds two lists of ResponseMemberInfo, named for the inviter and
 * the invited members.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetInvitationStateInfo(override var result: Result? = null) :
    BaseResponse<ResponseGetInvitationStateInfo.Result>() {
    /**
     * Both lists default to empty rather than null when Result is constructed without them.
     */
    data class Result(
        val inviter_member_info: List<ResponseMemberInfo> = listOf(),
        val invited_member_info: List<ResponseMemberInfo> = listOf()
    )
}
