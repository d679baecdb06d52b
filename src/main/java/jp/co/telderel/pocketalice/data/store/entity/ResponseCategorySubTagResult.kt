/*
 * Subcategory entry with both its code and its name held as strings.
 */
package jp.co.telderel.pocketalice.data.store.entity

data class ResponseCategorySubTagResult(
    val cd_category: String,
val kj_category: String
)
