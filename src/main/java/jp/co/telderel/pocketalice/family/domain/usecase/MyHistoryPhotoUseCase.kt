/*
 * Declares the contract for history photos: clearing cached data, loading a shop through a
 * MaybeObserver, and loading a privilege flag through a SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.Shop
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

interface MyHistoryPhotoUseCase {

    /**
     * [MyHistoryPhotoUseCase]にキャッシュしているデータを消す
     */
    fun clearData()

    /**
     * 店舗を取得する
     *
     * @param subscriber 取得した店舗
     */
    fun fetchShopName(subscriber: MaybeObserver<Shop>)

    /**
     * プリビレッジが存在するかを取得する
     *
     * @param subscriber プリビレッジの有無
     */
    fun fetchExistsPrivilege(subscriber: SingleObserver<Boolean>)

    /**
     * Nullable, so callers must handle the case where there is no privilege value.
     */
    val myHistoryPrivilege: MyHistoryPrivilege?

}
