/*
 * Fetches name plate info through PocketAliceClient, runs the reply through the API failure flat
 * mapper, then unwraps its result. Work is subscribed on a new thread, and results arrive on the
 * Android main thread.
 */
package jp.co.telderel.pocketalice.family.data.store_edit

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.store_edit.entity.ResponseItemPlateResult

class StoreNamePlateRepositoryImpl @Inject constructor(
    private val pocketAliceClient: PocketAliceClient
) : StoreNamePlateRepository {
    /**
     * Both ints go into the request map as decimal strings, so 12 becomes "12". Nothing runs until
     * the returned Single is subscribed.
     */
    override fun getNamePlateInfo(
        cd_syohin: Int,
        kb_hyoji_tenpo: Int
    ): Single<ResponseItemPlateResult> =
            pocketAliceClient.getNamePlate(
                hashMapOf("cd_syohin" to cd_syohin.toString(), "kb_hyoji_tenpo" to kb_hyoji_tenpo.toString())
            ).flatMap(
                ThrowablePocketAliceAPIFailureSingleFlatMapper()
            ).map {
                // A null result becomes an empty plate list, so subscribers never receive null
                // from this step.
                it.result ?: ResponseItemPlateResult(listOf())
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
}
