/*
 * Holds eight nullable, read-only String parameters for a save-information request; any of them
 * may be null.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestSaveInformationParam(
    val cd_invitation: String?,
    val kj_sei: String?,
    val kj_mei: String?,
    val no_tel1: String?,
    val no_tel2: String?,
    val no_tel3: String?,
    val kb_state: String?,
    val uuid: String?
) {}
