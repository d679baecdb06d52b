/*
 * Data holder for one nullable kj_bunrui value, compared by value.
 */
package jp.co.telderel.pocketalice.family.data.favorite.entity

data class ResponseItemBunruiListResult(
    val kj_bunrui: String?
) {
}
