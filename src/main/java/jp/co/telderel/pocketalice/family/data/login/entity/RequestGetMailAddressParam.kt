/*
 * Immutable holder of seven nullable strings used as RequestGetMailAddress params; data class
 * equality compares every field.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestGetMailAddressParam(
    val kj_kokyaku_mei: String?,
    val kj_kokyaku_sei: String?,
    val no_tel1: String?,
    val no_tel2: String?,
    val no_tel3: String?,
    val kj_secret_question: String?,
    val kj_secret_answer: String?
)
