/*
 * Declares how a photo download order is sent: the caller passes a built request and gets a Single
 * that emits one result or an error.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestRegisterPhotoDonwloadOrder
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseRegisterPhotoDownloadOrderResult

interface PhotoDownloadOrderRepository {
    fun postOrder(requestParamsPoint: RequestRegisterPhotoDonwloadOrder): Single<ResponseRegisterPhotoDownloadOrderResult>
}
