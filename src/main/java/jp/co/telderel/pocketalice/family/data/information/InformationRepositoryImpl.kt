/*
 * Calls PocketAliceClient with an empty parameter map and lets
 * ThrowablePocketAliceAPIFailureSingleFlatMapper turn failure responses into errors. It then casts
 * the result back and delivers it on the main thread.
 */
package jp.co.telderel.pocketalice.family.data.information

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.information.entitiy.ResponseNewsUnReadList

class InformationRepositoryImpl @Inject constructor(
        private val pocketAliceClient: PocketAliceClient
) : InformationRepository {

    /**
     * The member is named by the request headers, so no query parameter is sent. A failure status
     * becomes an error.
     */
    override fun getNewsUnReadList(): Single<ResponseNewsUnReadList> {
        return pocketAliceClient
                .getNewsUnReadList(hashMapOf())
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { it as ResponseNewsUnReadList }
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }
}
