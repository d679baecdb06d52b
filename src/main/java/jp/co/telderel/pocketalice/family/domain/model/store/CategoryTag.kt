package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * カテゴリタグ
 *
 * @property cdCategory カテゴリコード
 * @property kjCategory カテゴリ名
 */
data class CategoryTag(val cdCategory: Int, val kjCategory: String)
