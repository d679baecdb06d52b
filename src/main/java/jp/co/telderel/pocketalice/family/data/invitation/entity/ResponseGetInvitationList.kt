/*
 * Models the invitation-list response. result defaults to an empty list but is a nullable var, so
 * it can still become null, which the repository turns into an empty list. Each entry repeats the
 * member-info parameter fields and adds an integer kb_state.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseGetInvitationList(
        override var result: List<Result>? = emptyList()
) : BaseNewApiResponse<List<ResponseGetInvitationList.Result>>() {

    data class Result(
            val cd_invitation: String,
            val kb_state: Int,
            val kj_sei: String,
            val kj_mei: String,
            val no_tel1: String,
            val no_tel2: String,
            val no_tel3: String
    )
}
