/*
 * Mutable result with one nullable Int and eight nullable Strings; as a data class, its equality
 * and copy cover all nine properties.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class ResponseCheckToiawaseNoResult(
    var cd_kokyaku: Int?,
    var kj_sei: String?,
    var kj_mei: String?,
    var no_yubin1: String?,
    var no_yubin2: String?,
    var kj_jusyo1: String?,
    var kj_jusyo2: String?,
    var no_tel1: String?,
    var no_tel3: String?
)
