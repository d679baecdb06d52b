/*
 * Fetches push notification info through TeldeRelClient and maps the raw response with
 * ThrowableTeldeRelAPIFailureSingleFlatMapper to get the Result. Work runs off the main thread,
 * and results are delivered back on it.
 */
package jp.co.telderel.pocketalice.family.data.push_notification

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.push_notification.entity.RequestGetPushNotificationInfo
import jp.co.telderel.pocketalice.family.data.push_notification.entity.ResponseGetPushNotificationInfo

class PushNotificationRepositoryImpl @Inject constructor(
        private val teldeRelClient: TeldeRelClient
) : PushNotificationRepository {
    override fun getPushNotificationInfo(params: RequestGetPushNotificationInfo): Single<ResponseGetPushNotificationInfo.Result> {
        // Each subscription starts a new thread for the call. The value and any error are
        // delivered on the Android main thread, so subscribers can update UI directly.
        return teldeRelClient.postGetPushTuutiUrl(params)
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
