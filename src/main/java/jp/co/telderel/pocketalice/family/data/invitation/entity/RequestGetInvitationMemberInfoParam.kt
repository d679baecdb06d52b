/*
 * Immutable data class of six strings sent as member-info request parameters; equality compares
 * all six.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

data class RequestGetInvitationMemberInfoParam(
    val cd_invitation: String,
    val kj_sei: String,
    val kj_mei: String,
    val no_tel1: String,
    val no_tel2: String,
    val no_tel3: String
)
