/*
 * One printed row of text with its row number; both fields may be null.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseNameplateRowListItem (
    // 印字名
    val kn_moji: String?,
    // 行番号
    val no_row: Int?
)
