/*
 * Builds a GetSenderInfo request: getMethod gives the method name, and createRequestParam wraps
 * the stored token in a new RequestGetSenderInfo.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestGetSenderInfoFactory(
        private val knToken: String
) : RequestFactory<RequestGetSenderInfo>() {
    override fun getMethod(): String = "GetSenderInfo"

    override fun createRequestParam() = RequestGetSenderInfo(RequestGetSenderInfoParam(
            kn_token = knToken
    ))
}
