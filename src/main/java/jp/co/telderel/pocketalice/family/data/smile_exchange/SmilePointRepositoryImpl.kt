/*
 * Fetches the current smile point through the injected TeldeRelClient, from either a raw token or
 * a prebuilt request. The token overload builds the request with SmilePointRequestFactory and
 * hands it to the request overload. Both paths therefore share the same response mapping and
 * threading.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmilePoint
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmilePoint

class SmilePointRepositoryImpl @Inject constructor(val client : TeldeRelClient) : SmilePointRepository {
    override fun getSmilePoint(kn_token: String): Single<ResponseSmilePoint.Result> {
        return getSmilePoint(SmilePointRequestFactory(kn_token).create())
    }

    override fun getSmilePoint(requestParamsPoint: RequestSmilePoint): Single<ResponseSmilePoint.Result> {
        // Each response goes through ThrowableTeldeRelAPIFailureSingleFlatMapper. The call runs on
        // a newly created thread, and results reach subscribers on the Android main thread.
        return client.getCurrentSmilePoint(requestParamsPoint)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
