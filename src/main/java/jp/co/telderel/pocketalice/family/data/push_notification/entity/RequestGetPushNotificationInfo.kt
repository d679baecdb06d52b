/*
 * Request body for the push notification call, holding the token and push number as Params in
 * BaseRequest's nullable params property.
 */
package jp.co.telderel.pocketalice.family.data.push_notification.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestGetPushNotificationInfo(
        override var params: Params?
): BaseRequest<RequestGetPushNotificationInfo.Params>() {
    data class Params(
            val kn_token: String,
            val no_push : Long
    )
}
