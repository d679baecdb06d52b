/*
 * Data class wrapping a mutable ArrayList of FavoriteItemListRowModel rows as result.
 */
package jp.co.telderel.pocketalice.family.domain.model.favorite

data class FavoriteItemListModel(
    val result: ArrayList<FavoriteItemListRowModel>
)
