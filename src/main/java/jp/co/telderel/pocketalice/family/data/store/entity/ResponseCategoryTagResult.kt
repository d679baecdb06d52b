/*
 * Immutable pair of a category code and a category name, both non-null strings.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseCategoryTagResult(
    val cd_category: String,      // カテゴリコード
    val kj_category: String       // カテゴリ名
)
