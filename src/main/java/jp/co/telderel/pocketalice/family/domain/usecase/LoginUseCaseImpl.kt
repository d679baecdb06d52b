/*
 * Implements the login use case. Login and auto-login call the remote login API, fetch the
 * member's full profile, keep the token and member code in an in-memory cache, and then load
 * member-addition data such as coupons, orders, points, anniversaries, maintenance periods and
 * cart totals into that cache. The order matters: the profile step caches the login user info, and
 * the member-addition step reads its display-store value, so the step fails if the profile was not
 * cached first. Logout works the other way, clearing the memory cache, shared preferences, stored
 * images, temp saves and WebView cookies. Several "ForUpdate" methods subscribe internally and
 * only log errors.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.os.Build
import android.util.Log
import android.webkit.CookieManager

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.functions.BiConsumer

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.login.entity.RequestInvitationStateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestSaveInformationParam
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.AgreementModel
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfoMapper
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period.MaintenanceByPeriod
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period.Period
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_state.MaintenanceByState
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

/**
 * The memory cache and shared preferences act as shared session state: login methods write them,
 * and getters such as getToken, cdKaiin and getLoginUserInfo read them, so getters return null
 * until a login flow has succeeded.
 */
class LoginUseCaseImpl @Inject constructor(
    val invitationUseCase: InvitationUseCase,
    val loginRepository: LoginRepository,
    private val storeRepository: StoreRepository,
    private val memberAdditionRepository: MemberAdditionRepository,
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val anniversaryMapper: AnniversaryMapper,
    private val hareImageRepository: HareImageRepository,
    private val dataOrderRepository: DataOrderRepository,
    private val systemDataRepository: SystemDataRepository,
    private val couponUseCase: CouponUseCase,
    private val storeUseCase: StoreUseCase,
    private val keImageUseCase: KeImageUseCase
) : LoginUseCase {

    /**
     * 招待メンバーの招待状態を更新します。
     */
    override fun updateInvitationState(
        updateInvStateParam: RequestInvitationStateParam,
        subscriber: SingleObserver<ResponseUpdateInvitationState>
    ) {
        // Passes the repository Single straight to the caller's observer, with no mapping or
        // caching.
        loginRepository.updateInvitationState(updateInvStateParam).subscribe(subscriber)
    }

    /**
     * (非会員会員)招待情報インポート
     */
    override fun saveInvitationInfo(
        saveInvInfo: RequestSaveInformationParam,
        subscriber: SingleObserver<ResponseSaveInvitationInfo>
    ) {
        loginRepository.saveInvitationInfo(saveInvInfo).subscribe(subscriber)
    }

    /**
     * Reads the mail token that updateMailToken stores in the memory cache; logout clears it.
     */
    override fun getMailToken(): String? = appMemoryCachedRepository.getMailToken()

    /**
     * メールアドレス重複チェックを実施します。
     */
    override fun checkMailDuplicate(mailAddress: String, subscriber: SingleObserver<String>) {
        // The repository's result is replaced with a constant string, so the observer learns only
        // whether the duplicate check succeeded or failed.
        loginRepository.checkMailDuplicate(mailAddress)
            .map { "" }
            .subscribe(subscriber)
    }

    override fun changePassword(data: Any, subscriber: SingleObserver<String>) {
    }

    override fun checkToiawaseNo(data: Any, subscriber: SingleObserver<String>) {
    }

    /**
     * ログインします
     *
     * ログインを行い、ユーザー情報をメモリへ持たせておきます。
     *
     * ログインを行います。会員情報も取得しローカルのメモリにセットします。
     */
    override fun login(): Single<LoginModel> {
        // The invitation list is fetched first because the login request sends it along with the
        // device UUID.
        return invitationUseCase.getAvailableInvitationMemberList()
            .flatMap { invitationMemberInfos ->
                val uuid = sharedPreferencesRepository.getSavedUUID()
                    ?: throw IllegalStateException("UUIDの取得に失敗しました")
                // A missing UUID throws inside flatMap, and RxJava delivers that exception as
                // onError on the returned Single.
                loginRepository.login(uuid, invitationMemberInfos)
                    .map {
                        // Both fields are required, because the token drives every later call and
                        // the member code is converted to Long for CdKaiin.
                        if (it.kn_token == null || it.cd_kaiin == null) {
                            throw IllegalStateException("ログインのレスポンスにkn_tokenもしくはcd_kaiinが含まれていません")
                        } else {
                            LoginModel(
                                code = it.kb_error,
                                kn_token = it.kn_token,
                                cd_kaiin = CdKaiin(it.cd_kaiin.toLong())
                            )
                        }
                    }
                    .flatMap { loginModel ->
                        fetchLoginUserAllInfo(loginModel.kn_token)
                            .map {
                                // This map runs only after fetchLoginUserAllInfo succeeds, and
                                // that step has already cached the user info through doOnSuccess.
                                // A failed profile fetch therefore leaves the last-login time,
                                // token and member code unsaved.
                                val dateFormat = StringDateCalculator("yyyy/MM/dd HH:mm:ss")
                                sharedPreferencesRepository.setLastLoginTime(dateFormat.getTimeNowString())
                                sharedPreferencesRepository.setKnToken(loginModel.kn_token)
                                sharedPreferencesRepository.setCdKaiIn(loginModel.cd_kaiin.getValue())

                                // The memory cache copy is what getToken and cdKaiin return; the
                                // preference copies above persist across process restarts.
                                appMemoryCachedRepository.saveToken(loginModel.kn_token)
                                appMemoryCachedRepository.saveCdkaiin(loginModel.cd_kaiin)
                                loginModel
                            }
                    }
                    .flatMap { loginModel ->
                        fetchAdditionalMemberInfo().map { loginModel }
                    }
            }
    }

    /**
     * 自動ログインします
     *
     * メモリからトークン情報を取得しログインを行います。
     */
    override fun autoLogin(): Single<LoginModel> {
        // Unlike login, this path reuses the cached token, skips the invitation list and does not
        // rewrite the token or member code to preferences. It only refreshes the last-login time
        // and the memory cache.
        return loginRepository.login(appMemoryCachedRepository.getToken() ?: "")
            .map {
                if (it.kn_token == null || it.cd_kaiin == null) {
                    throw IllegalStateException("ログインのレスポンスにkn_tokenもしくはcd_kaiinが含まれていません")
                } else {
                    LoginModel(
                        code = it.kb_error,
                        kn_token = it.kn_token,
                        cd_kaiin = CdKaiin(it.cd_kaiin.toLong())
                    )
                }
            }
            .flatMap { loginModel ->
                fetchLoginUserAllInfo(loginModel.kn_token)
                    .map {
                        val dateFormat = StringDateCalculator("yyyy/MM/dd HH:mm:ss")
                        sharedPreferencesRepository.setLastLoginTime(dateFormat.getTimeNowString())

                        appMemoryCachedRepository.saveToken(loginModel.kn_token)
                        appMemoryCachedRepository.saveCdkaiin(loginModel.cd_kaiin)
                        loginModel
                    }
            }
            .flatMap { loginModel ->
                fetchAdditionalMemberInfo().map { loginModel }
            }
    }

    /**
     * 続けて会員追加情報を取得します
     */
    override fun fetchAdditionalMemberInfoForUpdate() {
        // Errors, including missing login user info, are logged.
        Single.defer { fetchAdditionalMemberInfo() }
            .subscribe({}, { Log.e(javaClass.name.toString(), "onError", it) })
    }

    /**
     * The lookup and throw at the end run when this method is called, not when the Single is
     * subscribed. Callers therefore either wrap it in Single.defer, as
     * fetchAdditionalMemberInfoForUpdate does, or call it inside an Rx operator, as the login
     * flows do, so the exception reaches onError.
     */
    private fun fetchAdditionalMemberInfo(): Single<ResponseMemberAddition.Result> {
        // kbHyojiTenpo comes from the LoginUserInfo cached by fetchLoginUserAllInfo. A missing
        // user info and a null kbHyojiTenpo both fall through to the throw.
        return appMemoryCachedRepository.getLoginUserInfo()?.kbHyojiTenpo
                ?.let { kbHyojiTenpo ->
                    memberAdditionRepository.getMemberAddition(kbHyojiTenpo)
                        .map { memberAddition ->
                            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")

                            // Starts a separate cart request that is not chained into this Single.
                            // The member-addition result does not wait for it, and a cart failure
                            // is only logged.
                            updateCartInfo()
                            appMemoryCachedRepository.saveAnniversaries(
                                anniversaryMapper.toMemberAdditionalInfoAnniversaries(
                                    memberAddition.eventDayList
                                )
                            )
                            // Absent counts are stored as 0; for example, a response with coupon
                            // null and order 5 caches 0 coupons and 5 orders.
                            appMemoryCachedRepository.saveCouponCount(memberAddition.coupon ?: 0)
                            appMemoryCachedRepository.saveOrderCount(memberAddition.order ?: 0)
                            // Point totals default to 0. The expiry month is parsed with the
                            // yyyyMMdd format in the Japan time zone and stays null when the
                            // response omits it.
                            appMemoryCachedRepository.saveSmilePoint(
                                SmilePoint(
                                    point = memberAddition.point?.qn_point_zan_sum ?: 0,
                                    deadLinePoint = memberAddition.point?.qn_point_deadline_sum ?: 0,
                                    ymKigen = memberAddition.point?.ym_kigen?.let { sdf.parse(it) }
                                )
                            )
                            // Overwrites any maintenance period cached earlier by
                            // fetchMaintenanceInfo with the one from the member-addition response.
                            appMemoryCachedRepository.saveMaintenance(
                                MaintenanceByPeriod(
                                    period = Period.of(memberAddition),
                                    maintenanceMessage = memberAddition.maintenance_message ?: ""
                                )
                            )

                            // The raw response is returned, but login and autoLogin discard it and
                            // emit the LoginModel instead.
                            memberAddition
                        }
                }
                // 会員追加のAPIを叩く場合には必ず会員情報が取得できている前提のため、nullの場合はエラーとする
                ?: throw IllegalStateException("会員情報がない状態で実行されました。")
    }

    /**
     * ログインユーザーの全ての情報を取得します。
     */
    override fun fetchLoginUserAllInfo(subscriber: SingleObserver<LoginUserAllInfo>) {
        // Delegates to the no-argument overload, which throws before subscribing if no token is
        // cached.
        fetchLoginUserAllInfo().subscribe(subscriber)
    }

    /**
     * ログインユーザーの全ての情報を取得します。
     * レスポンスは発行しません。
     */
    override fun fetchLoginUserAllInfoForUpdate() {
        // Errors from the request are logged and dropped. A missing token, however, throws while
        // the Single is being built, before subscribe is reached.
        fetchLoginUserAllInfo().subscribe({}, { Log.e(javaClass.name.toString(), "onError", it) })
    }

    override fun fetchLoginUserAllInfo(): Single<LoginUserAllInfo> {
        // The throw happens synchronously, so callers receive the exception directly rather than
        // through onError.
        val token = getToken() ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
        return fetchLoginUserAllInfo(token)
    }

    private fun fetchLoginUserAllInfo(token: String): Single<LoginUserAllInfo> {
        // The login flows use this overload with the freshly returned token, because the memory
        // cache has not been updated yet at that point.
        return loginRepository.getKaiinInfo(token)
            .map {
                // doOnSuccess caches only the loginUserInfo part of the mapped result; the rest of
                // LoginUserAllInfo goes to the subscriber.
                LoginUserInfoMapper.toLogiinAllUserInfo(it)
            }
            .doOnSuccess { saveLoginUserInfo(it.loginUserInfo) }
    }

    /**
     * メンテナンス情報を取得します。
     */
    override fun fetchMaintenanceInfo(): Single<Maintenance> {
        // Two views come from one response: a period-based MaintenanceByPeriod using the tag-free
        // message is cached, and a status-based MaintenanceByState using the raw message is
        // returned.
        return systemDataRepository.maintenance()
            .doOnSuccess { result ->
                appMemoryCachedRepository.saveMaintenance(
                    MaintenanceByPeriod(
                        period = Period.of(result),
                        maintenanceMessage = result.message_no_tag ?: ""
                    )
                )
                // The fetch time is recorded only when the request succeeds.
                appMemoryCachedRepository.saveMaintenanceFetchDate(Date())
            }
            .map { result ->
                MaintenanceByState(
                    status = MaintenanceByState.Status.of(result.status),
                    maintenanceMessage = result.message ?: ""
                )
            }
    }

    /**
     * UseCaseが保持しているCdKaiinの値を返します。<br>
     * もし、値を保持しない場合はnullを返却します。
     * @return CdKaiin or null
     */
    override val cdKaiin: Long?
        get() = appMemoryCachedRepository.getCdKaiin()

    /**
     * UseCaseが保持しているTokenを返します。<br>
     * もし、値を保持しない場合はnullを返却します。
     * @return token or null
     */
    override fun getToken() = appMemoryCachedRepository.getToken()

    /**
     * This is the only write path for LoginUserInfo in this class, and it is reached through
     * fetchLoginUserAllInfo's doOnSuccess.
     */
    private fun saveLoginUserInfo(loginUserInfo: LoginUserInfo) {
        appMemoryCachedRepository.saveLoginUserInfo(loginUserInfo)
    }

    /**
     * 保持しているログインユーザーの情報を取得します。
     * @return LoginUserInfo or null
     */
    override fun getLoginUserInfo() = appMemoryCachedRepository.getLoginUserInfo()

    /**
     * Reads the mail address from shared preferences, not from the memory cache, so it can be
     * present before login.
     */
    override fun getLoginMailAddress(): String? = sharedPreferencesRepository.getLoginMailAddress()

    /**
     * お試し会員か否か(true=お試し会員, false=正規会員)を返します。<br>
     */
    // Null when no login user info is cached.
    override val isTrialMember: Boolean?
        get() = getLoginUserInfo()?.isTrialMember

    /**
     * getAgreement completes without a value, so completion is turned into an agreed model.
     */
    override fun getAgreement(cdKaiin: CdKaiin): Single<AgreementModel> {
        return loginRepository.getAgreement(cdKaiin)
            .toSingleDefault(AgreementModel(wasAggree = true))
            .onErrorReturn {
                // An API failure with the not-found status means no agreement is recorded, so
                // false is emitted. Any other error is rethrown and reaches the subscriber's
                // onError.
                if (it is PocketAliceApiResponseFailureException && Constants.PocketAliceStatusCd.NOT_FOUND == it.statusCode) {
                    AgreementModel(wasAggree = false)
                } else {
                    throw it
                }
            }
    }

    /**
     * Without a cached member code, CdkaiinNotFoundException is thrown to the caller before any
     * request is made.
     */
    override fun postAgreement(subscriber: CompletableObserver) {
        loginRepository.postAgreement(cdKaiin ?: throw CdkaiinNotFoundException())
            .subscribe(subscriber)
    }

    override fun registerESmileKaiin(data: Any, subscriber: SingleObserver<String>) {

    }

    override fun resetPassword(data: Any, subscriber: SingleObserver<String>) {

    }

    override fun getToiawaseNo(data: Any, subscriber: SingleObserver<String>) {
    }

    /**
     * ログアウトします。
     * UseCaseが保持しているログイン済みのメンバーの情報などを破棄します。
     */
    override fun logout() {
        // Clears the in-memory session first, so getToken, cdKaiin and getLoginUserInfo return
        // null from here on.
        appMemoryCachedRepository.clearToken()
        appMemoryCachedRepository.clearMailToken()
        appMemoryCachedRepository.clearCdKaiin()
        appMemoryCachedRepository.clearLoginUserInfo()
        appMemoryCachedRepository.clearCouponCount()
        appMemoryCachedRepository.clearOrderCount()
        appMemoryCachedRepository.clearAnniversaries()
        appMemoryCachedRepository.clearSmilePoint()
        appMemoryCachedRepository.clearRegisterCartModel()
        appMemoryCachedRepository.clearOrderListInfo()
        // Removes persisted timestamps, the token and member code, counters and dialog flags, so
        // the next launch behaves like a fresh install for these settings.
        sharedPreferencesRepository.removeLastCheckApprovalTime()
        sharedPreferencesRepository.removeLastCheckRejectionTime()
        sharedPreferencesRepository.removeLastCheckStopSharingTime()
        sharedPreferencesRepository.removeLastHareDownloadTime()
        sharedPreferencesRepository.removeLastHareDownloadTimeInviter()
        sharedPreferencesRepository.removeLastLoginTime()
        sharedPreferencesRepository.removeKnTokenAndCdKaiIn()
        sharedPreferencesRepository.removePreviewHareImageCount()
        sharedPreferencesRepository.removeHareImageCountByTakeCount()
        sharedPreferencesRepository.removeLastBonusGetDate()
        sharedPreferencesRepository.removeLastAnnounceGetDate()
        sharedPreferencesRepository.removeSavedInvitationLoginParams()
        sharedPreferencesRepository.resetStateShowDialogFavoriteItem()
        sharedPreferencesRepository.clearOriginalLetter()
        sharedPreferencesRepository.clearNotShowNengaAlert()
        sharedPreferencesRepository.removeNotShowAcceptChangeDialog()
        sharedPreferencesRepository.removeNotShowAlertChangePatternRemoveImage()
        // These three deletions subscribe without waiting, so logout returns before the stored
        // files are gone.
        deleteALlHareImages()
        deleteAllTempSave()
        deleteAllKeiImage()
        //アプリ内のwebviewのcookieを削除するためにcookieManagerのインスタンスを取得
        val cookieManager = CookieManager.getInstance()
        //API SDK21以上ならremoveAllCookies,SDK20以下ならremoveAllCookieを呼ぶ
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null callback means no completion notification is requested.
            cookieManager.removeAllCookies(null)
        } else {
            @Suppress("DEPRECATION")
            cookieManager.removeAllCookie()
        }
    }

    override fun deleteALlHareImages() {
        // Fire-and-forget: the subscribe call passes no handlers, so completion is not observed
        // here.
        hareImageRepository.deleteAllImages().subscribe()
    }

    override fun saveToken(id: String) {
        appMemoryCachedRepository.saveToken(id)
    }

    override fun getSsokey(subscriber: SingleObserver<GetSsokeyResult>) {
        getSsokey().subscribe(subscriber)
    }

    override fun getSsokey(): Single<GetSsokeyResult> {
        // The SSO key and the error fields are copied out, each staying null when the matching
        // part of the response is absent.
        return dataOrderRepository.getSsokey(getToken() ?: "").map {
            GetSsokeyResult(
                it.result?.sso_key,
                it.error?.code,
                it.error?.message,
                it.error?.data?.kb_error
            )
        }
    }

    override fun updateMailToken(token: String?) {
        // A null token is ignored, so the previously cached mail token is kept.
        if (token != null) appMemoryCachedRepository.saveMailToken(token)
    }

    /**
     * 保持しているスマイルポイントの値を更新する。
     */
    override fun updateSmilePoint(value: Int) {
        // Does nothing when no SmilePoint is cached. Otherwise only the point value changes; for
        // example, updating to 120 keeps the cached deadLinePoint and ymKigen unchanged.
        appMemoryCachedRepository.getSmilePoint()?.let {
            appMemoryCachedRepository.saveSmilePoint(it.copy(point = value))
        }
    }

    /**
     * ハレ画像の有効期限を取得する
     * @return Date
     */
    override fun getYmHareKigen(): Date {
        // Without cached user info or an expiry value, DateUtil.maxDate() is returned so the
        // result is never null.
        return getLoginUserInfo()?.ymHareKigen ?: DateUtil.maxDate()
    }

    override fun clearAllMemCacheRepository() {
        // Clears the whole memory cache, whereas logout removes only selected entries.
        appMemoryCachedRepository.clearAll()
    }

    override fun existsUsedOrPendingInvitation(): Single<Boolean> {
        // Emits true when at least one available invitation member exists, and false for an empty
        // list.
        return invitationUseCase.getAvailableInvitationMemberList().map { it.isNotEmpty() }
    }

    override fun updateCartInfo() {
        // メモリキャッシュから登録するためsubscribe内の処理は不要
        getToken()?.let { token ->
            storeRepository.getCartInfo(token)
                .map {
                    // The cart totals and counts are copied in constructor order, so a change to
                    // CartInfo's parameters must keep this order.
                    val cartInfo = CartInfo(
                        it.mn_kei,
                        it.mn_kei_zeinuki,
                        it.qn_cart,
                        it.qn_meisai
                    )
                    appMemoryCachedRepository.saveCartInfo(cartInfo)
                    cartInfo
                }
                .subscribe(object : BiConsumer<CartInfo, Throwable> {
                    // The success value is already cached in map, so the callback only logs a
                    // non-null error and returns.
                    override fun accept(t1: CartInfo?, t2: Throwable?) {
                        t2?.let {
                            Log.e(javaClass.name.toString(), "onError", it)
                            return
                        }
                    }
                })

        }
    }

    override fun fetchCouponNumForUpdate() {
        // Delegates to CouponUseCase without waiting for it or handling its result here.
        couponUseCase.fetchCouponNumForUpdate()
    }

    override fun deleteAllTempSave() {
        storeUseCase.deleteAllTempSave().subscribe()
    }

    override fun deleteAllKeiImage() {
        keImageUseCase.deleteAllKeImage().subscribe()
    }
}
