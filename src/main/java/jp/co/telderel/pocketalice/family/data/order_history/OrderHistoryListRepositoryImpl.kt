package jp.co.telderel.pocketalice.family.data.order_history

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.order_history.entity.RequestGetOrderList
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseGetOrderList

/**
 * お仕上がり情報各種、管轄の情報取得
 */
class OrderHistoryListRepositoryImpl @Inject constructor(
    private val teldeRelClient: TeldeRelClient
) : OrderHistoryListRepository {

    /**
     * 注文リストを取得する
     * @param requestParams 作成済みのリクエスト
     */
    override fun getOrderList(requestParams: RequestGetOrderList): Single<ResponseGetOrderList.Result> {

        // This uses TeldeRelClient and its own failure mapper, not PocketAliceClient. The
        // request must already be built, for example by GetOrderListRequestFactory. It runs on a
        // new thread and delivers on the main thread.
        return teldeRelClient
            .postGetOrderList(requestParams)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
