/*
 * Holds one result entry with a single nullable string, kj_bunrui, as a data class.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseCategoryItemBunruiListResult(
    val kj_bunrui: String?
)
