/*
 * Immutable parameter holder with ten fields, all nullable, so any field may be left out; as a
 * data class it compares by value.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestCheckToiawaseNoParam(
    val cd_kokyaku: Int?,
    val kj_sei: String?,
    val kj_mei: String?,
    val no_yubin1: String?,
    val no_yubin2: String?,
    val kj_jusyo1: String?,
    val kj_jusyo2: String?,
    val no_tel1: String?,
    val no_tel2: String?,
    val no_tel3: String?
)
