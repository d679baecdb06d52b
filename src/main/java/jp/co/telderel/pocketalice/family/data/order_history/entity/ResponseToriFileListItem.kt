/*
 * Holds one list entry pairing cd_tori_file with no_page; either may be null.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseToriFileListItem(
    val cd_tori_file: String?,
    val no_page: Int?
)
