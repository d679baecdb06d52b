/*
 * Wraps the single knToken value in the parameter object for the GetSsokey call, and pairs it with
 * that method name for the RequestFactory base class.
 */
package jp.co.telderel.pocketalice.family.data.data_order.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetSsokey
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetSsokeyParam

/**
 * データオーダートークン取得のリクエスト
 */
class GetSsokeyRequestFactory(
    private val knToken: String
) : RequestFactory<RequestGetSsokey>() {

    override fun getMethod(): String = "GetSsokey"

    override fun createRequestParam() =
        RequestGetSsokey(RequestGetSsokeyParam(knToken))

}
