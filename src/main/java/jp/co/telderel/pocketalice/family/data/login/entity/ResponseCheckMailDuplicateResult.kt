/*
 * Mutable data holder with two nullable Int values and one nullable String.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class ResponseCheckMailDuplicateResult(
    var fl_duplicate: Int?,
    var fl_es_kaiin: Int?,
    var cd_kaiin: String?
)
