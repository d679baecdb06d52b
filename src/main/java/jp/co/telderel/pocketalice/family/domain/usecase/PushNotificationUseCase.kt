/*
 * Declares what push-notification handling needs: the login mail address and password, login,
 * fetching push notification details with an API token, and saving a push number. Login and the
 * fetch report through a SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.push_notification.PushNotificationModel

interface PushNotificationUseCase {

    fun getLoginMailAddress(): String?

    fun getLoginPassword(): String?

    /**
     * The member's token comes to subscriber as a LoginModel.
     */
    fun login(mailAddress: String, password: String, pushNumber: Long?, subscriber: SingleObserver<LoginModel>)

    fun getPushNotificationInfo(apiToken: String, pushNumber: Long, subscriber: SingleObserver<PushNotificationModel.PushNotificationInfo>)

    /**
     * Takes the push number as a String, while login and getPushNotificationInfo take it as a
     * Long.
     */
    fun savePushNumber(noPush: String)
}
