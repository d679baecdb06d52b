/*
 * Pairs the push screen with its presenter, and the presenter does the data work. The activity
 * calls savePushNumber and getToken first. It then calls either getPushNotificationInfo, or the
 * two credential getters followed by login. The two asynchronous calls return nothing and deliver
 * their results only through the observer passed in.
 */
package jp.co.telderel.pocketalice.family.presentation.push_notification

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.push_notification.PushNotificationModel.PushNotificationInfo
import jp.co.telderel.pocketalice.family.presentation.NotActivityBasePresenter
import jp.co.telderel.pocketalice.family.presentation.NotActivityBaseView

interface PushNotificationContract {
    interface View : NotActivityBaseView<Presenter> {

    }

    /**
     * The getters return null when no value is stored, and the activity uses that null to choose
     * the login path.
     */
    interface Presenter : NotActivityBasePresenter {
        /**
         * FireBaseCloudMessageのPUSH通知情報を取得
         * @param apiToken ユーザーごとのapiToken
         * @param pushNumber PUSH通知番号
         * @param subscriber サブスクライバー
         */
        fun getPushNotificationInfo(
            apiToken: String,
            pushNumber: String,
            subscriber: DisposableSingleObserver<PushNotificationInfo> )

        /**
         * ログイン
         * @param mailAddress メールアドレス
         * @param password パスワード
         * @param noPush PUSH番号
         */
        fun login(mailAddress: String, password: String, noPush:String?, subscriber: DisposableSingleObserver<LoginModel>)

        /**
         * トークンの取得
         */
        fun getToken(): String?

        /**
         * ログインパスワード取得
         */
        fun getLoginPassword(): String?

        /**
         * ログインメールアドレス取得
         */
        fun getLoginMailAddress(): String?

        /**
         * プッシュ番号の保存
         */
        fun savePushNumber(noPush: String)
    }
}
