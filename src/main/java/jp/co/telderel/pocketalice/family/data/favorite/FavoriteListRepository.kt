/*
 * Contract for loading the favorites list and for updating or clearing favorites, both as RxJava
 * streams for callers to subscribe to.
 */
package jp.co.telderel.pocketalice.family.data.favorite

import io.reactivex.Completable
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.favorite.entity.FavoriteListItemResponseResult

interface FavoriteListRepository {
  fun getFavoriteList(): Single<List<FavoriteListItemResponseResult>>
  fun updateFavorite(
    cdUpdateFavorite: Int?,
    kbUpdate: Int,
    isPostCard: Boolean,
    isDeleteAll: Boolean
  ): Completable
}
