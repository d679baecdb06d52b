/*
 * Immutable value that pairs a page number with a string code; Syohin keeps these in its nullable
 * tori_file_list.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class ToriFile(
    val no_page: Int,
    val cd_tori_file : String,
)
