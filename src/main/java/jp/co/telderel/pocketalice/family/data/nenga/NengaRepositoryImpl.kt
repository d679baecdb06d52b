/*
 * Implements NengaRepository by calling PocketAliceClient with an empty parameter map. The reply
 * passes through ThrowablePocketAliceAPIFailureSingleFlatMapper, and then only its result field is
 * kept. Work starts on a new thread for each subscription, and values arrive on the Android main
 * thread.
 */
package jp.co.telderel.pocketalice.family.data.nenga

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.nenga.entity.ResponseCheckNengajoAcceptanceResult

/**
 * 年賀
 */
class NengaRepositoryImpl @Inject constructor(
        private val pocketAliceClient: PocketAliceClient
) : NengaRepository {

    /**
     * 年賀状の受付状況をチェックする
     */
    override fun checkNengajoAcceptance(): Single<ResponseCheckNengajoAcceptanceResult> {
        return pocketAliceClient
                .checkNengajoAcceptance(hashMapOf())
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { response ->
                    response.result!!
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
