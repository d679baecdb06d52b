/*
 * Models a response for an invitation member lookup, whose payload is the nested Result type that
 * the BaseResponse type parameter binds to result.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * result is mutable and defaults to null, so an instance can exist before any payload is assigned.
 */
class ResponseGetInvitationMemberInfo(override var result: Result? = null) :
    BaseResponse<ResponseGetInvitationMemberInfo.Result>() {

    /**
     * Every field is non-null except ym_hinin; kb_state and kb_taikai are integers and all others
     * are strings.
     */
    data class Result(
        val kj_sei: String,
        val kj_mei: String,
        val invitation_kj_sei: String,
        val invitation_kj_mei: String,
        val no_tel1: String,
        val no_tel2: String,
        val no_tel3: String,
        val kb_state: Int,
        val ym_approval: String,
        val ym_invitation_kigen: String,
        val ym_kigen: String,
        val ym_hare_kigen: String,
        val ym_hinin: String?,
        val kb_taikai: Int
    )
}
