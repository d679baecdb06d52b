/*
 * Holds the UUID and invitations that RequestGuestLoginFactory wraps in RequestGuestLogin.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestGuestLoginParam(
        val cd_uuid: String,
        val invitation_list: List<Invitation>)
