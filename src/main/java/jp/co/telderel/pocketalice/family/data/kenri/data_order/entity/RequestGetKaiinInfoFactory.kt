/*
 * Turns one kn token into parts of the login package's RequestGetKaiinInfo: createRequestParam
 * wraps the token in new params on each call, and getMethod returns the fixed name GetKaiinInfo.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGetKaiinInfo

class RequestGetKaiinInfoFactory(
        private val knToken: String
) : RequestFactory<RequestGetKaiinInfo>() {

    override fun createRequestParam(): RequestGetKaiinInfo {

        return RequestGetKaiinInfo(
                RequestGetKaiinInfo.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String {

        return "GetKaiinInfo"
    }
}
