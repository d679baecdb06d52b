/*
 * Builds a GetCartMeisai request: getMethod gives the method name, and createRequestParam wraps
 * both constructor values in Params.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestGetCartMeisaiFactory(
        private val knToken: String,
        private val noMeisai: Int
) : RequestFactory<RequestGetCartMeisai>() {
    override fun getMethod(): String = "GetCartMeisai"

    /**
     * Because noMeisai is a non-null Int here, no_meisai is always set, although Params allows
     * null.
     */
    override fun createRequestParam() = RequestGetCartMeisai(RequestGetCartMeisai.Params(
            kn_token = knToken,
            no_meisai = noMeisai
    ))
}
