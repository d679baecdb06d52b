/*
 * Fetches version bounds from PocketAliceClient with an empty parameter map and checks the
 * response through ThrowablePocketAliceAPIFailureSingleFlatMapper. It then unwraps the result on a
 * new thread and delivers it on the main thread.
 */
package jp.co.telderel.pocketalice.family.data.version

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.version.entity.ResponseVersion

class VersionRepositoryImpl @Inject constructor(private val pocketAliceClient: PocketAliceClient) : VersionRepository {

    override fun getVersion(): Single<ResponseVersion.Result> {
        // Unlike the system-data calls, a null result here throws NullPointerException, so the
        // Single emits an error instead of a default.
        return pocketAliceClient.getVersion(emptyMap())
                .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
                .map { response -> response.result!! }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
