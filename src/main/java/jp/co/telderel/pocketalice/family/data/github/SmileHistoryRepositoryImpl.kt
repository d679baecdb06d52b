/*
 * Implements SmileHistoryRepository by delegating to TeldeRelClient.getSmilePointHistory and
 * passing each reply through ThrowableTeldeRelAPIFailureSingleFlatMapper.
 */
package jp.co.telderel.pocketalice.family.data.github

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmileHistory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmileHistory

class SmileHistoryRepositoryImpl @Inject constructor(private val teldeRelClient: TeldeRelClient):
    SmileHistoryRepository {

    /**
     * When subscribed, the upstream work runs on a newly created thread, and both the result and
     * any error are delivered on the Android main thread, so a subscriber can update UI directly
     * without switching threads.
     */
    override fun getSmilePointHistory(params: RequestSmileHistory):Single<ResponseSmileHistory.Result> {
        return teldeRelClient.getSmilePointHistory(params)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
