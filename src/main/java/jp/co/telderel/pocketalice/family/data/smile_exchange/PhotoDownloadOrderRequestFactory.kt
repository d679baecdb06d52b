/*
 * Turns a session token, the user's download choice and the photo shoot details into the
 * parameters for the RegisterPhotoDownloadOrder call. It overrides getMethod and
 * createRequestParam of RequestFactory. Callers invoke the inherited create(), as
 * SmilePointRepositoryImpl does with its own factory.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.HareInfo
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestRegisterPhotoDonwloadOrder
import jp.co.telderel.pocketalice.family.domain.model.DownloadInputModel
import jp.co.telderel.pocketalice.family.domain.model.HareInfoModel

class PhotoDownloadOrderRequestFactory(private val kn_token:String?,
                                       private val downloadInfo: DownloadInputModel,
                                       private val hareInfoModel: HareInfoModel) : RequestFactory<RequestRegisterPhotoDonwloadOrder>() {
    override fun getMethod(): String = "RegisterPhotoDownloadOrder"

    override fun createRequestParam(): RequestRegisterPhotoDonwloadOrder {

        val memberCd = hareInfoModel.memberCd
        val tenpoCd = hareInfoModel.tenpoCd
        val dpNumber = hareInfoModel.dpNumber
        val komaNumber = hareInfoModel.komaNumber
        val takePhotoNumber = hareInfoModel.takePhotoNumber
        val studioNumber = hareInfoModel.studioNumber
        val takePhotoDate = hareInfoModel.takePhotoDate

        // HareInfo takes its arguments in a different order from the reads above: koma, studio,
        // take-photo number, member, dp, tenpo, then date. These positional arguments must keep
        // that order.
        val hareInfo = HareInfo(komaNumber, studioNumber, takePhotoNumber, memberCd, dpNumber, tenpoCd, takePhotoDate)
        // The token may be null and is passed on unchanged. The download type is sent as its
        // rawValue, not as the enum itself, together with the smilePoint value.
        val params = RequestRegisterPhotoDonwloadOrder.Params(kn_token,
                downloadInfo.photoDLType.rawValue,
                downloadInfo.smilePoint,
                hareInfo)

        return RequestRegisterPhotoDonwloadOrder(params)
    }
}
