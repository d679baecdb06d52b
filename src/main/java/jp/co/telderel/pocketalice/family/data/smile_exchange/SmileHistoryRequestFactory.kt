/*
 * Builds the GetSmilePointRireki request. Its only parameter is the session token, which may be
 * null and is wrapped unchanged in RequestSmileHistory.Params.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmileHistory

class SmileHistoryRequestFactory(private val kn_token :String?) : RequestFactory<RequestSmileHistory>(){
    override fun createRequestParam(): RequestSmileHistory = RequestSmileHistory(RequestSmileHistory.Params(kn_token))

    override fun getMethod(): String = "GetSmilePointRireki"
}
