/*
 * Declares the data order calls: registering a cart, registering a my history photo order,
 * fetching a photo list, checking the cart, updating a comment, and fetching an Ssokey. Each takes
 * a token as its first argument and returns an RxJava Completable or Single that reports its
 * outcome to subscribers. checkCart's noMeisai defaults to null, and implementations inherit that
 * default. The photo list element type is declared nullable.
 */
package jp.co.telderel.pocketalice.family.data.data_order

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetDataOrderPhotoListResult
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetSsokey
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseUpdateSatueiNaiyo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCheckCartResult
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

interface DataOrderRepository {
    // カート登録API
    fun registerCart(
        knToken: String,
        kbOrder: OrderType,
        syohinList: List<Syohin>
    ): Completable

    // マイヒストリー写真注文登録
    fun registerMyHistoryPhotoOrder(
        token: String,
        syohinListAddedFukaMeisai: List<Syohin>,
        myHistoryPrivilege: MyHistoryPrivilege
    ): Single<Long>

    // データの取り込み写真リスト取得API
    fun getDataOrderPhotoList(
        knToken: String,
        kbDataOrder: DataOrderType,
        cdTenpo: Int,
        ymSatuei: String,
        noSatuei: Int
    ): Single<ResponseGetDataOrderPhotoListResult?>

    // カート確認API
    fun checkCart(
        knToken: String,
        cdSyohin: Int,
        noMeisai: Int? = null
    ): Single<ResponseCheckCartResult>

    // コメント更新API
    fun updateSatueiNaiyo(
        knToken: String,
        cdTenpo: Int,
        cdKokyaku: String,
        noSatuei: Int,
        ymSatuei: Date,
        kjNaiyo: String
    ): Single<ResponseUpdateSatueiNaiyo>

    /**
     * Fetches the ResponseGetSsokey for a token, the only call here that needs no other argument.
     */
    fun getSsokey(
        knToken: String
    ): Single<ResponseGetSsokey>
}
