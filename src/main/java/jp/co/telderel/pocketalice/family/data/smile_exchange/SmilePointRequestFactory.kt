/*
 * Builds the GetSmilePoint request from a session token that may be null. SmilePointRepositoryImpl
 * calls create() on it for token-based lookups.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmilePoint

class SmilePointRequestFactory(private val kn_token:String?) : RequestFactory<RequestSmilePoint>() {
    override fun getMethod(): String = "GetSmilePoint"

    override fun createRequestParam(): RequestSmilePoint = RequestSmilePoint(RequestSmilePoint.Params(kn_token))

}
