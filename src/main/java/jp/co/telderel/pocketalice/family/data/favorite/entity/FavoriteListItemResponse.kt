/*
 * Supplies a nullable list of FavoriteListItemResponseResult as the overridden result of
 * BaseNewApiHaveHeaderName.
 */
package jp.co.telderel.pocketalice.family.data.favorite.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

/**
 * result defaults to null, not an empty list.
 */
class FavoriteListItemResponse(

    override var result: List<FavoriteListItemResponseResult>? = null) : BaseNewApiHaveHeaderName<List<FavoriteListItemResponseResult>>() {

}
