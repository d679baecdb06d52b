/*
 * Builds the RegisterCart request from a token, an order type and a list of Syohin items. It gives
 * the RequestFactory base class both the method name and the nested parameter object.
 */
package jp.co.telderel.pocketalice.family.data.data_order.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterCart
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterCartParam
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType

/**
 * 商品をデータオーダー側のカートに登録するリクエスト
 */
class RegisterCartRequestFactory(
    private val knToken: String,
    private val kbOrder: OrderType,
    private val syohinList: List<Syohin>
) : RequestFactory<RequestRegisterCart>() {

    override fun getMethod(): String = "RegisterCart"

    /**
     * The Syohin list is handed over without filtering, so an empty list still yields a request.
     * OrderType contributes only its value property.
     */
    override fun createRequestParam() =
        RequestRegisterCart(RequestRegisterCartParam(knToken, kbOrder.value, syohinList))

}
