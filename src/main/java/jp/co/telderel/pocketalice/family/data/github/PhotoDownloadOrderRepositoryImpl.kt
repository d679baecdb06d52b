/*
 * Posts a RequestRegisterPhotoDonwloadOrder through the injected TeldeRelClient and returns the
 * reply as a Single, after passing each success value through
 * ThrowableTeldeRelAPIFailureSingleFlatMapper.
 */
package jp.co.telderel.pocketalice.family.data.github

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestRegisterPhotoDonwloadOrder
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseRegisterPhotoDownloadOrderResult

class PhotoDownloadOrderRepositoryImpl @Inject constructor(val client: TeldeRelClient) : PhotoDownloadOrderRepository {

    /**
     * Order matters: subscribeOn moves the whole upstream chain onto a new thread wherever it
     * sits, but observeOn only affects what follows it, so results and errors reach subscribers on
     * the Android main thread.
     */
    override fun postOrder(param: RequestRegisterPhotoDonwloadOrder): Single<ResponseRegisterPhotoDownloadOrderResult> =
            client.postRegisterPhotoDownloadOrder(param)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

}
