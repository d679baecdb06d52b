/*
 * Implements the base presenter use case as a thin facade: most methods forward to LoginUseCase,
 * other use cases, the in-memory cache repository or shared preferences. Only autoLogin and
 * initialTempSaveId add logic, chaining RxJava steps. autoLogin checks maintenance before picking
 * a login path and then fetches the agreement. initialTempSaveId seeds the last temp-save ID in
 * preferences while they still hold 0.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.AgreementLoginModel
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.MaintenanceNowException
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

/**
 * storeTempSaveRepository is public, unlike the other dependencies, and is used only by
 * initialTempSaveId.
 */
class BasePresenterUseCaseImpl @Inject constructor(
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val loginUseCase: LoginUseCase,
    private val informationUseCase: InformationUseCase,
    private val versionUseCase: VersionUseCase,
    private val couponUseCase: CouponUseCase,
    private val maintenanceUseCase: MaintenanceUseCase,
    val storeTempSaveRepository: StoreTempSaveRepository // 一時保存画面
    ) : BasePresenterUseCase {
  /**
   * Removes three preference entries, one timestamp and two counts; image data itself is deleted
   * separately through removeAllHareImages.
   */
  override fun removeHareImagePref() {
    sharedPreferencesRepository.removeLastHareDownloadTime()
    sharedPreferencesRepository.removePreviewHareImageCount()
    sharedPreferencesRepository.removeHareImageCountByTakeCount()
  }

  override fun removeAllHareImages() {
    loginUseCase.deleteALlHareImages()
  }

  /**
   * Throws TokenNotFoundException when the memory cache holds no token, so call it only once a
   * token has been cached.
   */
  override fun getToken(): String {
    return appMemoryCachedRepository.getToken()
        ?: throw TokenNotFoundException()
  }

  override fun getNullableToken(): String? {
    return appMemoryCachedRepository.getToken()
  }

  /**
   * Same rule as getToken: a missing cached value throws CdkaiinNotFoundException instead of
   * returning null.
   */
  override fun getCdKaiin(): Long {
    return appMemoryCachedRepository.getCdKaiin()
        ?: throw CdkaiinNotFoundException()
  }

  override fun getSsokey(): Single<GetSsokeyResult>? {
    return loginUseCase.getSsokey()
  }

  override fun getYmHareKigen(): Date {
    return loginUseCase.getYmHareKigen()
  }

  override fun logout() {
    loginUseCase.logout()
  }

  override fun isTrialMember(): Boolean? {
    return loginUseCase.isTrialMember
  }

  override fun addSubscriberOfDataRequiredByBaseActivity(
    loginUserInfoSubscriber: Observer<LoginUserInfo>,
    couponCountSubscriber: Observer<Int>,
    orderCountSubscriber: Observer<Int>,
    smilePointInfoSubscriber: Observer<SmilePoint>,
    anniversariesSubscriber: Observer<Anniversaries>,
    cartInfoSubscriber: Observer<CartInfo>
  ) {
    // Each observer goes to its own stream in the memory cache repository; the registration order
    // differs from the parameter order, but no call here depends on it.
    appMemoryCachedRepository.addLoginUserInfoSubscriber(loginUserInfoSubscriber)
    appMemoryCachedRepository.addOrderCountSubscriber(orderCountSubscriber)
    appMemoryCachedRepository.addCouponCountSubscriber(couponCountSubscriber)
    appMemoryCachedRepository.addSmilePointSubscriber(smilePointInfoSubscriber)
    appMemoryCachedRepository.addAnniversariesSubscriber(anniversariesSubscriber)
    appMemoryCachedRepository.addCartInfoSubscriber(cartInfoSubscriber)
  }

  override fun updateCartInfo() {
    loginUseCase.updateCartInfo()
  }

  override fun updateNewsUnReadList() {
    // 最新情報の未読件数更新
    informationUseCase.updateNewsUnReadList()
  }


  override fun fetchCouponNumForUpdate() {
    couponUseCase.fetchCouponNumForUpdate()
  }

  override fun shouldUpdateVersion(subscriber: SingleObserver<Boolean>) {
    versionUseCase.shouldUpdateVersion(subscriber)
  }

  override fun fetcheMaintenance(): Single<Maintenance> {
    return maintenanceUseCase.fetchMaintenanceInfoInMemoryElseMaintenanceApi()
  }

  override fun getExitStoreFlowAlertNotShowFlag(): Boolean? {
    return appMemoryCachedRepository.getExitStoreFlowAlertNotShowFlag()
  }

  override fun saveExitStoreFlowAlertNotShowFlag(flag: Boolean) {
    appMemoryCachedRepository.saveExitStoreFlowAlertNotShowFlag(flag)
  }

  override fun clearExitStoreFlowAlertNotShowFlag() {
    appMemoryCachedRepository.clearExitStoreFlowAlertNotShowFlag()
  }

  override fun autoLogin(): Single<AgreementLoginModel> {
    // Read once at call time; if maintenance is already flagged, no login is attempted and the
    // Single fails immediately with MaintenanceNowException.
    val maintenance = appMemoryCachedRepository.getMaintenance()
    if (maintenance?.isMaintenanceNow == true) {
      return Single.error(MaintenanceNowException(maintenance))
    }
    // The last login time is stored as text in this Japan-time pattern; a missing or unparseable
    // value falls back to DateUtil.minDate().
    val sdf = DateUtil.getSimpleDateFormatInJapan("yyyy/MM/dd HH:mm:ss")
    val lastModDate = sharedPreferencesRepository.getLastLoginTime()?.let {
      try {
        sdf.parse(it)
      } catch (e: ParseException) {
        DateUtil.minDate()
      }
    } ?: DateUtil.minDate()

    // A cached token plus a last login on the same day as now selects loginUseCase.autoLogin();
    // otherwise, for example with no token or a login stored on an earlier day, a full login()
    // runs.
    val postLoginWebViewSingle =
        if (getNullableToken() != null && DateUtil.diffDaysFromNow(lastModDate) == 0) {
          loginUseCase.autoLogin()

        } else {
          loginUseCase.login()
        }.map { row ->
          maintenance?.let { maintenance ->
            if (maintenance.isMaintenanceNow) {
              throw MaintenanceNowException(maintenance)
            }
          }
          row
        }.flatMap { loginModel ->
          loginUseCase.getAgreement(loginModel.cd_kaiin)
              .map {
                // After login succeeds, the agreement is fetched with the returned cd_kaiin and
                // combined with the login model; failure of either step fails the whole Single.
                AgreementLoginModel(loginModel, it)
              }
        }
    return postLoginWebViewSingle
  }

  override fun fetchAdditionalMemberInfoForUpdate() {
    loginUseCase.fetchAdditionalMemberInfoForUpdate()
  }

  override fun removeStoreCache() {
    // Drops the cached store item page result and item detail model.
    appMemoryCachedRepository.clearStoreItemPageResult()
    appMemoryCachedRepository.clearResponseItemDetailModel()
  }

  override fun getRegisterCartModel(): RegisterCartModel? {
    return appMemoryCachedRepository.getRegisterCartModel()
  }
  override fun getScreenDataFromCache(): String? {
    return appMemoryCachedRepository.getTempSaveScreenData()
  }

  // 一時保存Idが取得できていない場合、 StoreTempSaveRepository から取得する
  override fun initialTempSaveId(): Completable {
    // Any nonzero stored ID means seeding already happened, so no repository call is made; this
    // check runs on the caller's thread at call time.
    if (sharedPreferencesRepository.getLastTempSaveId() != 0) {
      return Completable.complete()
    }
    return storeTempSaveRepository.lastId
        .map {
          // lastId is read as one leading character plus a number: "_0" stores 1, while "_12"
          // drops the first character and stores 12; a non-numeric remainder throws
          // NumberFormatException and fails the Completable.
          if (it == "_0") {
            sharedPreferencesRepository.setLastTempSaveId(1)
          } else {
            sharedPreferencesRepository.setLastTempSaveId(it.drop(1).toInt())
          }
        }
        .toCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * True only when the stored invitation status equals KbState.UNUSED.value; a null status gives
   * false, and userLoginAccepted applies the same rule to USED.
   */
  override fun userLoginRequired(): Boolean {
    return sharedPreferencesRepository.getInvitationStatus().let {
      it != null && it == KbState.UNUSED.value
    }
  }

  override fun userLoginAccepted(): Boolean {
    return sharedPreferencesRepository.getInvitationStatus().let {
      it != null && it == KbState.USED.value
    }
  }

}
