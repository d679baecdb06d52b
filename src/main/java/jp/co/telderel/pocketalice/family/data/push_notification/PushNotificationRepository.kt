/*
 * Defines the data-layer contract for fetching push notification info: it takes one request object
 * and returns a Single of the response Result.
 */
package jp.co.telderel.pocketalice.family.data.push_notification

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.push_notification.entity.RequestGetPushNotificationInfo
import jp.co.telderel.pocketalice.family.data.push_notification.entity.ResponseGetPushNotificationInfo

interface PushNotificationRepository {
    fun getPushNotificationInfo(requestParams: RequestGetPushNotificationInfo): Single<ResponseGetPushNotificationInfo.Result>
}
