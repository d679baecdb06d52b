/*
 * Defines the shared presenter contract: implementers supply `basePresenterUseCase` and
 * `start`/`stop`, and every default method forwards to that use case. Most methods return the use
 * case's value unchanged or hand over caller observers. `autoLogin` and `fetcheMaintenance` attach
 * the observer to a `Single` the use case returns, while `shouldUpdateVersion` and
 * `addSubscriberOfDataRequiredByBaseActivity` pass observers into the use case.
 * `baseActivityGetSsoKey` and `needShowConfirmExitStoreFlow` are the only methods that add logic
 * of their own.
 */
package jp.co.telderel.pocketalice.family.presentation

import com.google.gson.GsonBuilder
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.gson.CustomExclusionStrategy
import jp.co.telderel.pocketalice.family.domain.model.AgreementLoginModel
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase

/**
 * BasePresenter
 *
 * 全て presenterの基底interfaceはこれを継承する
 * （＝ presenterの共通処理を記載）
 *
 */
interface BasePresenter {

    /**
     * Every default method reads this property, so an implementer must have it ready before
     * calling any of them.
     */
    val basePresenterUseCase: BasePresenterUseCase

    fun start()

    fun stop()

    /**
     * baseActivity で必要なデータを取得する。
     */
    fun addSubscriberOfDataRequiredByBaseActivity(
            getLoginUserInfoSubscriber: Observer<LoginUserInfo>,
            getCouponCountSubscriber: Observer<Int>,
            getOrderCountSubscriber: Observer<Int>,
            getSmilePointInfoSubscriber: Observer<SmilePoint>,
            getAnniversarySubscriber: Observer<Anniversaries>,
            cartInfoSubscriber: Observer<CartInfo>) {
        // The six observers are passed through in the same order as the parameters. Any wiring or
        // threading is left to the use case.
        basePresenterUseCase.addSubscriberOfDataRequiredByBaseActivity(getLoginUserInfoSubscriber,
                getCouponCountSubscriber, getOrderCountSubscriber, getSmilePointInfoSubscriber,
                getAnniversarySubscriber, cartInfoSubscriber)
    }

    /**
     * ログアウトを実行する。
     */
    fun logout() {
        basePresenterUseCase.logout()
    }

    /**
     * @return userLoginAccepted のstateは acceptedかどうか
     */
    fun userLoginAccepted(): Boolean {
        return basePresenterUseCase.userLoginAccepted()
    }

    /**
     * @return userLoginRequired の結果
     */
    fun userLoginRequired(): Boolean {
        return basePresenterUseCase.userLoginRequired()
    }

    fun autoLogin(subscriber: SingleObserver<AgreementLoginModel>) {
        // The subscription happens here, on the `Single` the use case returns, so each call
        // subscribes once more.
        basePresenterUseCase.autoLogin().subscribe(subscriber)
    }

    fun fetchCouponNumForUpdate() {
        basePresenterUseCase.fetchCouponNumForUpdate()
    }

    fun fetchAdditionalMemberInfoForUpdate() {
        basePresenterUseCase.fetchAdditionalMemberInfoForUpdate()
    }

    fun updateNewsUnReadList() {
        basePresenterUseCase.updateNewsUnReadList()
    }

    fun updateCartInfo() {
        basePresenterUseCase.updateCartInfo()
    }

    fun shouldUpdateVersion(subscriber: SingleObserver<Boolean>) {
        // Unlike `autoLogin`, the observer goes into the use case, so the use case decides when
        // and how it subscribes.
        basePresenterUseCase.shouldUpdateVersion(subscriber)
    }

    fun fetcheMaintenance(subscriber: SingleObserver<Maintenance>) {
        // Calling this twice subscribes twice, and each observer gets its own result.
        basePresenterUseCase.fetcheMaintenance().subscribe(subscriber)
    }

    /**
     * @return baseActivity用のssokeyを取得する。
     */
    fun baseActivityGetSsoKey(): Single<String> {
        // The `!!` throws a `NullPointerException` if `getSsokey` returns null. The emitted model
        // is reduced to its `ssoKey` string.
        return basePresenterUseCase.getSsokey()!!.map { it.ssoKey }
    }

    /**
     * @return baseActivity用のtokenを取得する。
     */
    fun baseActivityGetToken(): String {
        return basePresenterUseCase.getToken()
    }

    /**
     * 店舗の画面を離れる際にアラートを表示しないかのフラグを取得
     */
    fun getExitStoreFlowAlertNotShowFlag(): Boolean? {
        // This is nullable, so callers must decide what a null flag means.
        return basePresenterUseCase.getExitStoreFlowAlertNotShowFlag()
    }

    /**
     * 店舗の画面を離れる際にアラートを表示しないflagを保存する
     */
    fun saveExitStoreFlowAlertNotShowFlag(flag: Boolean) {
        basePresenterUseCase.saveExitStoreFlowAlertNotShowFlag(flag)
    }

    fun clearExitStoreFlowAlertNotShowFlag() {
        basePresenterUseCase.clearExitStoreFlowAlertNotShowFlag()
    }

    /**
     * @return 店舗の画面から出る場合に、確認アラートが必要かのフラグを取得
     */
    fun needShowConfirmExitStoreFlow(): Boolean {
        // カート情報が無ければ常に確認する。キャッシュ済みの画面データと異なれば確認が必要
        val registerCartModel = basePresenterUseCase.getRegisterCartModel() ?: return true
        // The cart model is serialized with `CustomExclusionStrategy`, so excluded fields never
        // trigger the alert. Any other field difference makes the strings differ. If the cache
        // returns null, the JSON string still differs from it, and this returns true.
        return GsonBuilder().setExclusionStrategies(CustomExclusionStrategy()).create()
                .toJson(registerCartModel) != basePresenterUseCase.getScreenDataFromCache()
    }

    /**
     * お試し会員としてログインしているかを取得
     */
    fun isLoginTrialMember(): Boolean? {
        // This can be null, so treat it as a tri-state value rather than as false.
        return basePresenterUseCase.isTrialMember()
    }

    /**
     * 店舗のキャッシュを削除する。
     */
    fun clearStoreCache() {
        basePresenterUseCase.removeStoreCache()
    }
}
