/*
 * Turns a list of Syohin items plus one MyHistoryPrivilege into the RegisterMyHistoryPhotoOrder
 * request. createRequestParam maps each Syohin to a MyPhotoHistorySyohin and attaches the
 * converted privilege to every entry. It then wraps the mapped list together with the token.
 */
package jp.co.telderel.pocketalice.family.data.data_order.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.entity.MyPhotoHistorySyohin
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterMyHistoryPhotoOrder
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterMyHistoryPhotoOrderParam
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.mapper.privilege.MyHistoryPrivilegeMapper
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

/**
 * マイヒストリー写真オーダーのリクエスト
 */
class RegisterMyHistoryPhotoOrderFactory(
    private val knToken: String,
    private val syohinList: List<Syohin>,
    private val myHistoryPrivilege: MyHistoryPrivilege
) : RequestFactory<RequestRegisterMyHistoryPhotoOrder>() {

    override fun getMethod(): String = "RegisterMyHistoryPhotoOrder"

    override fun createRequestParam(): RequestRegisterMyHistoryPhotoOrder {

        //商品リスト
        val myPhotoHistarySyohinList = syohinList.map {
            // Carries the product, size, nameplate, nameplate row, tori file and photo fields over
            // one to one. MyHistoryPrivilegeMapper.convertTo runs inside the map, so with three
            // items it is called three times, once per entry.
            MyPhotoHistorySyohin(
                it.cd_syohin,
                it.cd_size,
                it.cd_nameplate,
                it.nameplate_row_list,
                it.tori_file_list,
                //マイヒストリー特典
                MyHistoryPrivilegeMapper.convertTo(myHistoryPrivilege),
                it.photo_list
            )
        }
        // An empty syohinList still produces a request, carrying an empty product list.
        return RequestRegisterMyHistoryPhotoOrder(
            RequestRegisterMyHistoryPhotoOrderParam(
                knToken,
                myPhotoHistarySyohinList
            )
        )
    }

}
