/*
 * Carries kn_token, the only parameter of a state-info request.
 */
package jp.co.telderel.pocketalice.family.data.invitation.entity

data class RequestGetInvitationStateInfoParam(
    val kn_token: String
)
