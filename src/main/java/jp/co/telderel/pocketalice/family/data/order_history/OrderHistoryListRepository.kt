package jp.co.telderel.pocketalice.family.data.order_history

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.order_history.entity.RequestGetOrderList
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseGetOrderList

/**
 * お仕上がり情報各種、管轄の情報取得
 */
interface OrderHistoryListRepository {

    /**
     * 注文リストを取得する
     * @param requestParams 作成済みのリクエスト
     */
    fun getOrderList(requestParams: RequestGetOrderList): Single<ResponseGetOrderList.Result>

}
