/*
 * Contract for data and actions shared by base presenters: session values, logout, wiring of
 * cached-data observers, refresh triggers for cart, news, coupons and member info, version and
 * maintenance checks, auto-login, store cache access, temp-save ID seeding and invitation state.
 * The implementation forwards most calls to other use cases or to the in-memory and preference
 * repositories, adding its own logic only in autoLogin and initialTempSaveId.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.Date
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.AgreementLoginModel
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

interface BasePresenterUseCase {
  /**
   * Throws when no token is cached; use getNullableToken to test for a session without an
   * exception.
   */
  fun getToken(): String
  fun getNullableToken(): String?
  fun getCdKaiin(): Long
  fun getSsokey(): Single<GetSsokeyResult>?
  fun getYmHareKigen(): Date
  fun logout()

  fun isTrialMember(): Boolean?
  fun addSubscriberOfDataRequiredByBaseActivity (
    loginUserInfoSubscriber: Observer<LoginUserInfo>,
    couponCountSubscriber: Observer<Int>,
    orderCountSubscriber: Observer<Int>,
    smilePointInfoSubscriber: Observer<SmilePoint>,
    anniversariesSubscriber: Observer<Anniversaries>,
    cartInfoSubscriber: Observer<CartInfo>
  )
  fun updateCartInfo()
  fun updateNewsUnReadList()
  fun removeHareImagePref()
  fun removeAllHareImages()
  fun fetchCouponNumForUpdate()
  fun shouldUpdateVersion(subscriber: SingleObserver<Boolean>)
  fun fetcheMaintenance(): Single<Maintenance>
  fun getExitStoreFlowAlertNotShowFlag(): Boolean?
  fun saveExitStoreFlowAlertNotShowFlag(flag: Boolean)
  fun clearExitStoreFlowAlertNotShowFlag()
  /**
   * Chooses between loginUseCase.autoLogin and a full login by token presence and the day of the
   * last login, then attaches the agreement result.
   */
  fun autoLogin(): Single<AgreementLoginModel>
  fun fetchAdditionalMemberInfoForUpdate()

  fun removeStoreCache()
  fun getRegisterCartModel(): RegisterCartModel?
  fun getScreenDataFromCache(): String?

  fun initialTempSaveId(): Completable

  /**
   * @return - true: 招待状態が UNUSED の場合
   */
  fun userLoginRequired(): Boolean

  /**
   * @return - true: 招待状態が USED の場合
   */
  fun userLoginAccepted(): Boolean

}
