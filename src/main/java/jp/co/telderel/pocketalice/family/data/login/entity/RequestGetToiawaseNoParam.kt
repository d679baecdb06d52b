/*
 * Immutable params for RequestGetToiawaseNo: cd_tenpo is a nullable Int, and the other six fields
 * are nullable strings.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestGetToiawaseNoParam(
    val cd_tenpo: Int?,
    val kj_sei: String?,
    val kj_mei: String?,
    val no_tel1: String?,
    val no_tel2: String?,
    val no_tel3: String?,
    val ym_child_birth: String?
)
