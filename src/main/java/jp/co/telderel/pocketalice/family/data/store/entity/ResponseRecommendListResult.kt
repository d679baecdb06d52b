/*
 * Holds three string codes per entry, each of which may be null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseRecommendListResult(
    val cd_category: String?,
    val cd_sp_file: String?,
    val cd_sp_file_detail: String?
)
