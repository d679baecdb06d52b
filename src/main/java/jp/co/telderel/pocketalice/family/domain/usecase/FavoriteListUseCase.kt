/*
 * Contract for the favorites list. updateFavorite comes in two forms, one returning a Completable
 * and one taking a CompletableObserver. The list is fetched through a SingleObserver, and a saved
 * index and a dialog-shown flag are read and written synchronously.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListModel

interface FavoriteListUseCase {
    fun updateFavorite(
        cdUpdateFavorite: Int?,
        kbUpdate: Int,
        isPostCard: Boolean,
        isDeleteAll: Boolean
    ): Completable

    fun updateFavorite(
        cdUpdateFavorite: Int?,
        kbUpdate: Int,
        isPostCard: Boolean,
        isDeleteAll: Boolean,
        subscriber: CompletableObserver
    )

    fun getFavoriteList(subscriber: SingleObserver<FavoriteItemListModel>)
    fun setFavoriteTempSaveIndex(index: Int)
    fun getFavoriteTempSaveIndex(): Int
    fun getStateShowDialogFavorite(): Boolean
    fun saveStateShowDialogFavorite(isShow: Boolean)
}
