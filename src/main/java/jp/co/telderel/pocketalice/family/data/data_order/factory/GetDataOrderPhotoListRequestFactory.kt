/*
 * Builds the parameter object for the GetDataOrderPhotoList call from five values captured at
 * construction. The RequestFactory base class takes the method name from getMethod and the request
 * body from createRequestParam.
 */
package jp.co.telderel.pocketalice.family.data.data_order.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetDataOrderPhotoList
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetDataOrderPhotoListParam
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType

/**
 * データオーダー写真一覧取得のリクエスト
 */
class GetDataOrderPhotoListRequestFactory(
    private val knToken: String,
    private val kbDataOrder: DataOrderType,
    private val cdTenpo: Int,
    private val ymSatuei: String,
    private val noSatuei: Int

) : RequestFactory<RequestGetDataOrderPhotoList>() {

    override fun getMethod(): String = "GetDataOrderPhotoList"

    /**
     * Passes the constructor values in their declared order. kbDataOrder is reduced to its value
     * property, and ymSatuei is sent exactly as the given string, with no date formatting.
     */
    override fun createRequestParam() =
        RequestGetDataOrderPhotoList(
            RequestGetDataOrderPhotoListParam(
                knToken,
                kbDataOrder.value,
                cdTenpo,
                ymSatuei,
                noSatuei
            )
        )

}
