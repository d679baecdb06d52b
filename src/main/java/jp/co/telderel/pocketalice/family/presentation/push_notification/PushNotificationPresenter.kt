/*
 * Passes each contract call to PushNotificationUseCase or LoginUseCase and keeps no state of its
 * own. The only logic here is converting the push number from the intent's string to the Long that
 * the use cases take. start and stop are empty, so the presenter needs no lifecycle order.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.push_notification.PushNotificationModel.PushNotificationInfo
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase

class PushNotificationPresenter @Inject constructor(
    val pushNotificationUseCase: PushNotificationUseCase,
    val loginUseCase: LoginUseCase
    ) : PushNotificationContract.Presenter {

    /**
     * FireBaseCloudMessageのPUSH通知情報を取得
     * @param apiToken ユーザーごとのapiToken
     * @param pushNumber PUSH通知番号
     * @param subscriver サブスクライバー
     */
    override fun getPushNotificationInfo(
        apiToken: String,
        pushNumber: String,
        subscriver: DisposableSingleObserver<PushNotificationInfo>) {
        // A numeric string such as "12345" becomes 12345L; an empty or non-numeric value such as
        // "abc" becomes null.
        val number = pushNumber.toLongOrNull()
        if (number == null) {
            // The error goes straight to the caller's observer and the use case is never called,
            // so the activity's onError logs it.
            subscriver.onError(NumberFormatException(pushNumber))
            return
        }
        pushNotificationUseCase.getPushNotificationInfo(apiToken, number, subscriver)
    }

    /**
     * ログイン
     * @param mailAddress メールアドレス
     * @param password パスワード
     * @param noPush PUSH番号
     * @param subscriver サブスクライバー
     */
    override fun login(mailAddress: String, password: String, noPush:String?, subscriver: DisposableSingleObserver<LoginModel>) {
        // Here a missing or non-numeric push number does not fail; it is passed as null and the
        // login still runs.
        pushNotificationUseCase.login(mailAddress, password, noPush?.toLongOrNull(), subscriver)
    }

    /**
     * 開始
     */
    override fun start() {

    }

    /**
     * 停止
     */
    override fun stop() {

    }

    /**
     * The token comes from LoginUseCase, while the stored credentials and the saved push number go
     * through PushNotificationUseCase.
     */
    override fun getToken(): String?
    {
        return loginUseCase.getToken()
    }

    override fun getLoginPassword(): String?
    {
        return pushNotificationUseCase.getLoginPassword()
    }

    override fun getLoginMailAddress(): String?
    {
        return pushNotificationUseCase.getLoginMailAddress()
    }

    override fun savePushNumber(noPush: String)
    {
        pushNotificationUseCase.savePushNumber(noPush)
    }

}
