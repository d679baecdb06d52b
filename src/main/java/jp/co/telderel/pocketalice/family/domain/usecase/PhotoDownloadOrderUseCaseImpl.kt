/*
 * Builds the download-order request from the current login token and both input models, posts it
 * through the repository, and maps the reply into SmileExchangeDownloadOrderInfo for the
 * subscriber.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.DownloadInputModel
import jp.co.telderel.pocketalice.family.domain.model.HareInfoModel
import jp.co.telderel.pocketalice.family.domain.model.SmileExchangeDownloadOrderInfo

class PhotoDownloadOrderUseCaseImpl @Inject constructor(
  val loginUseCase: LoginUseCase,
  val repository: PhotoDownloadOrderRepository
): PhotoDownloadOrderUseCase {
  override fun postPhotoDownloadOrder(
    downloadKenriInfo: DownloadInputModel,
    pictureInfoModel: HareInfoModel,
    subscriber: SingleObserver<SmileExchangeDownloadOrderInfo>
  ) {
    val requestBody = PhotoDownloadOrderRequestFactory(
      loginUseCase.getToken(),
      downloadKenriInfo,
      pictureInfoModel
    ).create()
    // A null params or qn_point makes error() throw IllegalStateException here, before anything is
    // posted, so the subscriber gets no callback at all.
    val qnPoint = requestBody.params?.qn_point ?: error("スマイルポイントが設定されていません")
    // A null no_chumon in the reply becomes order number 0L.
    repository.postOrder(requestBody)
      .map { SmileExchangeDownloadOrderInfo(cosumedPoint = qnPoint, orderNo = it.no_chumon ?: 0L) }
      .subscribe(subscriber)
  }
}
