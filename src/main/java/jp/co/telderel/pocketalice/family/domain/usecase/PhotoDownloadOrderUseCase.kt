/*
 * Declares one operation that posts a photo download order built from a DownloadInputModel and a
 * HareInfoModel, delivering SmileExchangeDownloadOrderInfo to the given SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.DownloadInputModel
import jp.co.telderel.pocketalice.family.domain.model.HareInfoModel
import jp.co.telderel.pocketalice.family.domain.model.SmileExchangeDownloadOrderInfo

interface PhotoDownloadOrderUseCase {

    /**
     * 写真ダウンロード申し込み
     */
    fun postPhotoDownloadOrder(downloadKenriInfo: DownloadInputModel, pictureInfoModel: HareInfoModel, subscriber: SingleObserver<SmileExchangeDownloadOrderInfo>)
}
