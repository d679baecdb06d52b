/*
 * Fetches push-notification details and performs login for the push flow, returning results
 * through caller-supplied SingleObserver instances. getPushNotificationInfo builds a request,
 * passes it to the repository and maps the response into PushNotificationInfo. login calls the
 * login repository, checks the response, caches the token in memory and emits a LoginModel. Stored
 * credentials come from shared preferences, while the token and push number go to the in-memory
 * cache.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.push_notification.PushNotificationModel

class PushNotificationUseCaseImpl @Inject constructor(
    val pushNotificationRepository: PushNotificationRepository,
    val loginRepository: LoginRepository,
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val appMemoryCachedRepository: AppMemoryCachedRepository
) : PushNotificationUseCase {

    override fun getPushNotificationInfo(
        apiToken: String,
        pushNumber: Long,
        subscriber: SingleObserver<PushNotificationModel.PushNotificationInfo>
    ) {
        // The factory's request is handed to the repository through run, so the repository call
        // receives it as its argument.
        PushNotificationRequestFactory(apiToken, pushNumber)
            .create()
            .run(pushNotificationRepository::getPushNotificationInfo)
            .map {
                // Response fields are copied one-to-one, in constructor order.
                PushNotificationModel.PushNotificationInfo(
                    it.kb_push,
                    it.kn_url,
                    it.cd_kokyaku,
                    it.ym_satuei,
                    it.cd_tenpo,
                    it.no_satuei
                )
            }
            .subscribe(subscriber)
    }

    override fun getLoginPassword(): String? = sharedPreferencesRepository.getLoginPassword()

    override fun getLoginMailAddress(): String? = sharedPreferencesRepository.getLoginMailAddress()

    /**
     * pushNumber may be null and is passed to the repository unchanged.
     */
    override fun login(mailAddress: String, password: String, pushNumber: Long?, subscriber: SingleObserver<LoginModel>) {
        loginRepository.login(mailAddress, password, pushNumber)
            .map {
                // If either field is null, the throw inside map reaches the subscriber's onError,
                // and no token is saved.
                if (it.kn_token == null || it.cd_kaiin == null) {
                    throw IllegalStateException("ログインのレスポンスにkn_tokenもしくはcd_kaiinが含まれていません")
                }
                // Caching happens only after both fields pass the null check.
                appMemoryCachedRepository.saveToken(it.kn_token)
                // kb_error becomes the model's code, and cd_kaiin is converted to Long before
                // wrapping.
                LoginModel(code = it.kb_error, kn_token = it.kn_token, cd_kaiin = CdKaiin(it.cd_kaiin.toLong()))
            }
            .subscribe(subscriber)
    }

    override fun savePushNumber(noPush: String) = appMemoryCachedRepository.savePushNumber(noPush)

}
