/*
 * Builds the GetPushTuutiUrl request for RequestFactory from a token and a push number supplied at
 * construction.
 */
package jp.co.telderel.pocketalice.family.data.push_notification

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.push_notification.entity.RequestGetPushNotificationInfo

class PushNotificationRequestFactory(
        private val kn_token: String,
        private val no_push: Long
) : RequestFactory<RequestGetPushNotificationInfo>() {
    override fun getMethod(): String = "GetPushTuutiUrl"

    /**
     * Wraps the constructor values in Params and returns a new request object on every call.
     */
    override fun createRequestParam(): RequestGetPushNotificationInfo {
        val params = RequestGetPushNotificationInfo.Params(kn_token, no_push)
        return RequestGetPushNotificationInfo(params)
    }
}
