/*
 * Supplies the GetCartInfo method name and a parameter object holding only the token to the
 * RequestFactory base.
 */
package jp.co.telderel.pocketalice.family.data.store.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetCartInfo
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetCartInfoParam

class GetCartInfoRequestFactory(private val knToken: String) : RequestFactory<RequestGetCartInfo>() {
    override fun getMethod(): String = "GetCartInfo"

    /**
     * Each call builds a new request object from the stored token.
     */
    override fun createRequestParam(): RequestGetCartInfo =
        RequestGetCartInfo(RequestGetCartInfoParam(knToken))
}
