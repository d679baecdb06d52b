package jp.co.telderel.pocketalice.family.data.memcached

import io.reactivex.Observer

import java.util.Date

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameAvailable
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.information.NewsUnread
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font

/**
 * In-memory store of session values, one slot per MemCachedKey. Most getters return null when
 * nothing is held. getCouponCount, getOrderCount, getListDisplayFlag and isFirstShowHomeSlider
 * return non-null types, so callers cannot tell "absent" apart from a stored value.
 */
interface AppMemoryCachedRepository {

    /**
     * Returns the member code as a Long, while saveCdkaiin takes a CdKaiin model; the CD_KAIIN key
     * records Long as its value class.
     */
    fun getCdKaiin(): Long?

    fun clearCdKaiin()

    /**
     * Subscribers are RxJava io.reactivex.Observer instances. Only values with an add...Subscriber
     * method here can be watched; the rest must be read through their getter.
     */
    fun addLoginUserInfoSubscriber(subscriber : Observer<LoginUserInfo>)

    fun saveLoginUserInfo(loginUserInfo: LoginUserInfo?)

    fun getLoginUserInfo(): LoginUserInfo?

    fun clearLoginUserInfo()

    fun addAnniversariesSubscriber(subscriber : Observer<Anniversaries>)

    fun getAnniversaries() : Anniversaries?

    fun saveAnniversaries(anniversaries: Anniversaries)

    fun clearAnniversaries()

    fun addSmilePointSubscriber(subscriber : Observer<SmilePoint>)

    fun getSmilePoint(): SmilePoint?

    fun saveSmilePoint(smilePoint: SmilePoint)

    fun clearSmilePoint()

    fun saveToken(token: String?)

    fun getToken() : String?

    fun clearToken()

    fun saveMailToken(mailToken : String?)

    fun getMailToken() : String?

    fun clearMailToken()

    fun savePushNumber(noPush : String?)

    fun getPushNumber() : String?

    fun clearPushNumber()

    fun saveRegisterCartModel(registerCartModel: RegisterCartModel?)

    fun getRegisterCartModel() : RegisterCartModel?

    fun clearRegisterCartModel()

    fun addBonusGameAvailableSubscriber(subscriber : Observer<BonusGameAvailable>)

    fun getBonusGameAvailable(): BonusGameAvailable?

    fun saveBonusGameAvailable(bonusGameAvailable: BonusGameAvailable?)

    fun clearBonusGameAvailable()

    fun saveCdkaiin(cdKaiin: CdKaiin?)

    fun saveOrderListInfo(orderListInfo: OrderHistoryModel.OrderListInfo?)

    fun getOrderListInfo(): OrderHistoryModel.OrderListInfo?

    fun clearOrderListInfo()

    fun saveStoreInfo(storeInfo: StoreInfo?)

    fun getStoreInfo(): StoreInfo?

    fun saveSenderOrderItemImage(orderItemImage: OrderItemImage?)

    fun getSenderOrderItemImage(): OrderItemImage?

    fun clearSenderOrderItemImage()

    fun saveOrderItemImage(orderItemImage: OrderItemImage?)

    fun getOrderItemImage(): OrderItemImage?

    fun clearOrderItemImage()

    fun saveSenderImage(senderImage: SenderImage?)

    fun getSenderImage(): SenderImage?

    fun clearSenderImage()

    fun addCouponCountSubscriber(subscriber : Observer<Int>)

    fun getCouponCount(): Int

    fun saveCouponCount(count: Int)

    fun clearCouponCount()

    fun addOrderCountSubscriber(subscriber : Observer<Int>)

    fun getOrderCount(): Int

    fun saveOrderCount(count: Int)

    fun clearOrderCount()

    fun addNewsUnreadSubscriber(subscriber: Observer<NewsUnread>)

    fun getNewsUnread(): NewsUnread?

    fun saveNewsUnread(count: NewsUnread?)

    fun clearNewsUnread()

    fun addCartInfoSubscriber(subscriber : Observer<CartInfo>)

    fun getCartInfo(): CartInfo?

    fun saveCartInfo(cartInfo: CartInfo?)

    fun clearCartInfo()

    fun saveCoupon(coupon: Coupon?)

    fun getCoupon(): Coupon?

    fun clearCoupon()

    fun saveListDisplayFlag(isListDisplay: Boolean)

    fun getListDisplayFlag(): Boolean

    fun clearListDisplayFlag()

    fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo?)

    fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo?

    fun clearOrderHistoryConfirmInfo()

    fun getMaintenance(): Maintenance?

    fun saveMaintenance(maintenance: Maintenance)

    fun clearMaintenance()

    fun getMaintenanceFetchDate(): Date?

    fun saveMaintenanceFetchDate(date: Date)

    fun saveNamePrintSelectedAddressUniqueIdList(selectedUniqueIdList : List<String>?)

    fun getNamePrintSelectedAddressUniqueIdList() : List<String>?

    fun clearNamePrintSelectedAddressUniqueIdList()

    fun saveNamePrintSelectedFontCode(font: Font?)

    fun getNamePrintSelectedFontCode(): Font?

    fun clearNamePrintSelectedFontCode()

    fun saveExitStoreFlowAlertNotShowFlag(flag: Boolean)

    /**
     * Returns Boolean? although the saver takes a non-null Boolean, so callers must handle null.
     */
    fun getExitStoreFlowAlertNotShowFlag() : Boolean?

    fun clearExitStoreFlowAlertNotShowFlag()

    fun isFirstShowHomeSlider(): Boolean

    fun clearAll()

    fun clearStoreItemPageResult()

    fun saveStoreItemPageResult(responseItemPage: ResponseItemPage?)

    fun getStoreItemPageResult(): ResponseItemPage?

    fun getStoreItemResponseDetailModel() : ResponseItemDetail?

    fun saveStoreResponseItemDetailModel(responseItemDetail: ResponseItemDetail?)

    fun clearResponseItemDetailModel()

    fun clearCategoryItemSelected()

    fun getCategoryItemSelected(): String?

    fun saveCategoryItemSelected(categoryJson: String)

    fun saveTempSaveScreenData(data: String?)

    fun getTempSaveScreenData(): String?

    fun clearTempSaveScreenData()

    fun saveTaxRatePair(tax: TaxEntity?)

    fun getTaxRatePair(): TaxEntity?

    fun clearTaxRatePair()
}
