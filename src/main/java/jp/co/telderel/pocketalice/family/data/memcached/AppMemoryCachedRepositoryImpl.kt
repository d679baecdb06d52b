/*
 * Holds app-wide values in memory for the lifetime of this repository instance, keyed by
 * MemCachedKey in one concurrent map. Every save goes through put, which checks the value against
 * the key's valueClass, and every read goes through get, which checks again before returning it.
 * Some values (login info, counts, cart, unread news, anniversaries, smile point, bonus game
 * availability) are also pushed into a serialized BehaviorSubject after being stored, so observers
 * receive the latest saved value on subscribe and each later save. The clear methods and clearAll
 * only touch the map; they never emit, so observers keep the last value they were given.
 */
package jp.co.telderel.pocketalice.family.data.memcached

import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

import jp.co.telderel.pocketalice.family.data.memcached.entity.MemCachedKey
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
 * Implements AppMemoryCachedRepository with typed getter, saver and clearer methods for each
 * MemCachedKey, all delegating to the private put, get and clear helpers over one shared map.
 */
class AppMemoryCachedRepositoryImpl : AppMemoryCachedRepository {

    /**
     * Each subject replays its most recent value to a new subscriber, and toSerialized makes
     * onNext calls from different threads arrive at observers one at a time. None of the subjects
     * is ever reset, so a value emitted before a clear is still replayed to later subscribers.
     */
    private val smilePointUpdateSubject: Subject<SmilePoint> = BehaviorSubject.create<SmilePoint>().toSerialized()
    private val orderCountUpdateSubject: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    private val couponCountUpdateSubject: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    private val newsUnreadUpdateSubject: Subject<NewsUnread> = BehaviorSubject.create<NewsUnread>().toSerialized()
    private val cartInfoUpdateSubject: Subject<CartInfo> = BehaviorSubject.create<CartInfo>().toSerialized()
    private val anniversariesUpdateSubject: Subject<Anniversaries> = BehaviorSubject.create<Anniversaries>().toSerialized()
    private val loginUserInfoUpdateSubject: Subject<LoginUserInfo> = BehaviorSubject.create<LoginUserInfo>().toSerialized()
    private val bonusGameAvailableUpdateSubject: Subject<BonusGameAvailable> = BehaviorSubject.create<BonusGameAvailable>().toSerialized();

    /**
     * Single shared store for every key; being concurrent, it allows saves and reads from several
     * threads without external locking.
     */
    private val cache = ConcurrentHashMap<MemCachedKey, Any>()

    /**
     * Rejects a value whose runtime class does not match the key, so a value stored under a key
     * always matches what get will cast it to.
     */
    private fun put(key: MemCachedKey, value: Any) {
        // For example, saving a String under a key whose valueClass is Int fails here with both
        // qualified class names in the message, and nothing is written to the map.
        if (!key.valueClass.isInstance(value)) {
            throw IllegalArgumentException("保存する値の型が違います. expect: ${key.valueClass.qualifiedName}  actual: ${value::class.qualifiedName}")
        }
        cache[key] = value
    }

    /**
     * Returns null when the key has no entry, which the public getters turn into their own
     * defaults such as 0, false or an empty model.
     */
    private fun <T> get(key: MemCachedKey): T? {
        val value = cache[key] ?: return null
        // Re-checks the stored value against the key's class, so a mismatch surfaces here as
        // IllegalSaveObjectExpection instead of as a wrong-typed value handed out.
        if (!key.valueClass.isInstance(value)) {
            throw IllegalSaveObjectExpection(key.valueClass, value)
        }
        // Because T is erased at runtime, this cast never fails inside get; the valueClass check
        // above is the real guard, and T is inferred from each public getter's return type.
        @Suppress("UNCHECKED_CAST")
        return value as? T
    }

    /**
     * Removing a key with no entry does nothing.
     */
    private fun clear(key: MemCachedKey) {
        cache.remove(key)
    }

    override fun getToken(): String? = get(MemCachedKey.TOKEN)

    override fun saveToken(token: String) {
        put(MemCachedKey.TOKEN, token)
    }

    override fun clearToken() = clear(MemCachedKey.TOKEN)

    override fun getMailToken(): String? = get(MemCachedKey.MAIL_TOKEN)

    override fun saveMailToken(mailToken: String) {
        put(MemCachedKey.MAIL_TOKEN, mailToken)
    }

    override fun clearMailToken() = clear(MemCachedKey.MAIL_TOKEN)

    override fun getCdKaiin(): Long? = get(MemCachedKey.CD_KAIIN)

    override fun saveCdkaiin(cdKaiin: CdKaiin) {
        // Stores the result of getValue rather than the CdKaiin wrapper, so getCdKaiin returns
        // that raw value and the key's valueClass must match it.
        put(MemCachedKey.CD_KAIIN, cdKaiin.getValue())
    }

    override fun clearCdKaiin() = clear(MemCachedKey.CD_KAIIN)

    override fun getLoginUserInfo(): LoginUserInfo? {
        return get(MemCachedKey.LOGIN_INFO)
    }

    override fun saveLoginUserInfo(loginUserInfo: LoginUserInfo) {
        // The value is stored before the emission so that an observer reading getLoginUserInfo
        // inside its callback sees the new value; the same put-then-onNext order is used by every
        // save method that has a subject.
        put(MemCachedKey.LOGIN_INFO, loginUserInfo)
        loginUserInfoUpdateSubject.onNext(loginUserInfo)
    }

    override fun addLoginUserInfoSubscriber(subscriber: Observer<LoginUserInfo>) {
        // The observer receives the last saved value straight away if one exists; it controls its
        // own subscription through the Disposable passed to its onSubscribe.
        loginUserInfoUpdateSubject.subscribe(subscriber)
    }

    override fun clearLoginUserInfo() {
        // Only removes the cached entry; subscribers are not told, and a later subscriber still
        // receives the last value saved.
        clear(MemCachedKey.LOGIN_INFO)
    }

    /**
     * Falls back to 0 when nothing is stored, so after clearOrderCount this returns 0 while
     * subscribers still hold the earlier count.
     */
    override fun getOrderCount(): Int = get(MemCachedKey.ORDER_COUNT) ?: 0

    override fun saveOrderCount(count: Int) {
        put(MemCachedKey.ORDER_COUNT, count)
        orderCountUpdateSubject.onNext(count)
    }

    override fun addOrderCountSubscriber(subscriber: Observer<Int>) {
        orderCountUpdateSubject.subscribe(subscriber)
    }

    override fun clearOrderCount() {
        clear(MemCachedKey.ORDER_COUNT)
    }

    /**
     * Same default of 0 as the order count when no coupon count has been saved.
     */
    override fun getCouponCount(): Int = get(MemCachedKey.COUPON_COUNT) ?: 0

    override fun saveCouponCount(count: Int) {
        put(MemCachedKey.COUPON_COUNT, count)
        couponCountUpdateSubject.onNext(count)
    }

    override fun addCouponCountSubscriber(subscriber: Observer<Int>) {
        couponCountUpdateSubject.subscribe(subscriber)
    }

    override fun clearCouponCount() {
        clear(MemCachedKey.COUPON_COUNT)
    }

    override fun getListDisplayFlag(): Boolean {
        // An unset flag reads as false, so a caller cannot tell "never saved" from "saved as
        // false".
        return get(MemCachedKey.IS_LIST_DISPLAY_OF_PRODUCTS) ?: false
    }

    override fun saveListDisplayFlag(isListDisplay: Boolean) {
        put(MemCachedKey.IS_LIST_DISPLAY_OF_PRODUCTS, isListDisplay)
    }

    override fun clearListDisplayFlag() {
        clear(MemCachedKey.IS_LIST_DISPLAY_OF_PRODUCTS)
    }

    override fun getCartInfo(): CartInfo {
        // When nothing is cached, a fresh CartInfo with all four fields 0 is returned on each call
        // and is not stored or emitted.
        return get(MemCachedKey.CART_INFO) ?: CartInfo(0, 0, 0, 0)
    }

    override fun saveCartInfo(cartInfo: CartInfo) {
        put(MemCachedKey.CART_INFO, cartInfo)
        cartInfoUpdateSubject.onNext(cartInfo)
    }

    override fun clearCartInfo() {
        clear(MemCachedKey.CART_INFO)
    }

    override fun addCartInfoSubscriber(subscriber: Observer<CartInfo>) {
        cartInfoUpdateSubject.subscribe(subscriber)
    }

    override fun getNewsUnread(): NewsUnread {
        // Defaults to NewsUnread(0) when absent; like the cart default, it is not stored.
        return get(MemCachedKey.UNREAD_NEWS_COUNT) ?: NewsUnread(0)
    }

    override fun saveNewsUnread(count: NewsUnread) {
        put(MemCachedKey.UNREAD_NEWS_COUNT, count)
        newsUnreadUpdateSubject.onNext(count)
    }

    override fun clearNewsUnread() {
        clear(MemCachedKey.UNREAD_NEWS_COUNT)
    }

    override fun addNewsUnreadSubscriber(subscriber: Observer<NewsUnread>) {
        newsUnreadUpdateSubject.subscribe(subscriber)
    }

    override fun getAnniversaries(): Anniversaries? {
        // Returns null when no anniversaries have been saved or after clearAnniversaries, with no
        // default object.
        return get(MemCachedKey.EVENT)
    }

    override fun saveAnniversaries(anniversaries: Anniversaries) {
        put(MemCachedKey.EVENT, anniversaries)
        anniversariesUpdateSubject.onNext(anniversaries)
    }

    override fun addAnniversariesSubscriber(subscriber: Observer<Anniversaries>) {
        anniversariesUpdateSubject.subscribe(subscriber)
    }

    override fun clearAnniversaries() {
        clear(MemCachedKey.EVENT)
    }

    override fun getSmilePoint(): SmilePoint? {
        return get(MemCachedKey.SMILE_POINT)
    }

    override fun saveSmilePoint(smilePoint: SmilePoint) {
        put(MemCachedKey.SMILE_POINT, smilePoint)
        smilePointUpdateSubject.onNext(smilePoint)
    }

    override fun addSmilePointSubscriber(subscriber: Observer<SmilePoint>) {
        smilePointUpdateSubject.subscribe(subscriber)
    }

    override fun clearSmilePoint() {
        clear(MemCachedKey.SMILE_POINT)
    }

    override fun clearCoupon() {
        clear(MemCachedKey.COUPON)
    }

    override fun getCoupon(): Coupon? {
        return get(MemCachedKey.COUPON)
    }

    override fun saveCoupon(coupon: Coupon) {
        put(MemCachedKey.COUPON, coupon)
    }

    override fun saveStoreInfo(storeInfo: StoreInfo) {
        put(MemCachedKey.STORE_INFO, storeInfo)
    }

    override fun getStoreInfo(): StoreInfo? {
        return get(MemCachedKey.STORE_INFO)
    }

    override fun saveOrderListInfo(orderListInfo: OrderHistoryModel.OrderListInfo) {
        put(MemCachedKey.ORDER_LIST, orderListInfo)
    }

    override fun getOrderListInfo(): OrderHistoryModel.OrderListInfo? {
        return get(MemCachedKey.ORDER_LIST)
    }

    override fun clearOrderListInfo() {
        clear(MemCachedKey.ORDER_LIST)
    }

    override fun savePushNumber(noPush: String) {
        put(MemCachedKey.NO_PUSH, noPush)
    }

    override fun getPushNumber(): String? {
        return get(MemCachedKey.NO_PUSH)
    }

    override fun clearPushNumber() {
        clear(MemCachedKey.NO_PUSH)
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        put(MemCachedKey.REGISTER_CART_MODEL, registerCartModel)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return get(MemCachedKey.REGISTER_CART_MODEL)
    }

    override fun clearRegisterCartModel() {
        clear(MemCachedKey.REGISTER_CART_MODEL)
    }

    override fun saveSenderImage(senderImage: SenderImage) {
        put(MemCachedKey.SENDER_IMAGE, senderImage)
    }

    override fun getSenderImage(): SenderImage? {
        return get(MemCachedKey.SENDER_IMAGE)
    }

    override fun clearSenderImage() {
        clear(MemCachedKey.SENDER_IMAGE)
    }

    override fun saveOrderItemImage(orderItemImage: OrderItemImage) {
        put(MemCachedKey.ORDER_ITEM_IMAGE, orderItemImage)
    }

    override fun getOrderItemImage(): OrderItemImage? {
        return get(MemCachedKey.ORDER_ITEM_IMAGE)
    }

    override fun clearOrderItemImage() {
        clear(MemCachedKey.ORDER_ITEM_IMAGE)
    }

    override fun saveSenderOrderItemImage(orderItemImage: OrderItemImage) {
        put(MemCachedKey.SENDER_ORDER_ITEM_IMAGE, orderItemImage)

    }

    override fun getSenderOrderItemImage(): OrderItemImage? {
        return get(MemCachedKey.SENDER_ORDER_ITEM_IMAGE)
    }

    override fun clearSenderOrderItemImage() {
        clear(MemCachedKey.SENDER_ORDER_ITEM_IMAGE)
    }

    override fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo) {
        put(MemCachedKey.ORDER_HISTORY_CONFIRM_INFO, orderHistoryConfirmInfo)
    }

    override fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo? {
        return get(MemCachedKey.ORDER_HISTORY_CONFIRM_INFO)
    }

    override fun clearOrderHistoryConfirmInfo() {
        clear(MemCachedKey.ORDER_HISTORY_CONFIRM_INFO)
    }

    override fun getBonusGameAvailable(): BonusGameAvailable? {
        // Returns null until saveBonusGameAvailable has been called; observers get the value
        // through the subject instead.
        return get(MemCachedKey.BONUS_GAME_AVAILABLE_UPDATE_SUBJECT)
    }

    override fun saveBonusGameAvailable(bonusGameAvailable: BonusGameAvailable) {
        put(MemCachedKey.BONUS_GAME_AVAILABLE_UPDATE_SUBJECT, bonusGameAvailable)
        bonusGameAvailableUpdateSubject.onNext(bonusGameAvailable)
    }

    override fun addBonusGameAvailableSubscriber(subscriber: Observer<BonusGameAvailable>) {
        bonusGameAvailableUpdateSubject.subscribe(subscriber)
    }

    override fun clearBonusGameAvailable() {
        clear(MemCachedKey.BONUS_GAME_AVAILABLE_UPDATE_SUBJECT)
    }

    override fun getMaintenance(): Maintenance? {
        return get(MemCachedKey.MAINTENANCE)
    }

    override fun saveMaintenance(maintenance: Maintenance) {
        put(MemCachedKey.MAINTENANCE, maintenance)
    }

    override fun clearMaintenance() {
        clear(MemCachedKey.MAINTENANCE)
    }

    override fun saveMaintenanceFetchDate(date: Date) {
        put(MemCachedKey.MAINTENANCE_FETCH_DATE, date)
    }

    /**
     * Returns exactly the Date saved by saveMaintenanceFetchDate, or null if none has been saved
     * since the last clear.
     */
    override fun getMaintenanceFetchDate(): Date? {
        return get(MemCachedKey.MAINTENANCE_FETCH_DATE)
    }

    override fun clearAll() {
        // Empties the whole map in one step, including the home slider flag, so
        // isFirstShowHomeSlider returns true again afterwards; the subjects keep their last values
        // and emit nothing.
        cache.clear()
    }

    override fun saveNamePrintSelectedFontCode(font: Font) {
        put(MemCachedKey.NAME_PRINT_SELECTED_FONT, font)
    }

    override fun getNamePrintSelectedFontCode(): Font? {
        return get(MemCachedKey.NAME_PRINT_SELECTED_FONT)
    }

    override fun clearNamePrintSelectedFontCode() {
        clear(MemCachedKey.NAME_PRINT_SELECTED_FONT)
    }

    override fun saveNamePrintSelectedAddressUniqueIdList(selectedUniqueIdList: List<String>) {
        put(MemCachedKey.NAME_PRINT_SELECTED_ADDRESS_LIST, selectedUniqueIdList)
    }

    override fun getNamePrintSelectedAddressUniqueIdList(): List<String>? {
        return get(MemCachedKey.NAME_PRINT_SELECTED_ADDRESS_LIST)
    }

    override fun clearNamePrintSelectedAddressUniqueIdList() {
        clear(MemCachedKey.NAME_PRINT_SELECTED_ADDRESS_LIST)
    }

    override fun saveExitStoreFlowAlertNotShowFlag(flag: Boolean) {
        put(MemCachedKey.EXIT_STORE_FLOW_ALERT_NOT_SHOW_FLAG, flag)
    }

    override fun getExitStoreFlowAlertNotShowFlag(): Boolean? {
        // Unlike getListDisplayFlag, this returns null when unset, letting the caller tell "never
        // chosen" apart from false.
        return get(MemCachedKey.EXIT_STORE_FLOW_ALERT_NOT_SHOW_FLAG)
    }

    override fun clearExitStoreFlowAlertNotShowFlag() {
        clear(MemCachedKey.EXIT_STORE_FLOW_ALERT_NOT_SHOW_FLAG)
    }

    // Returns true only on the first call; afterwards the flag is stored as false.
    override fun isFirstShowHomeSlider(): Boolean {
        // Traced: on the first call nothing is stored, the safe cast yields null and the value
        // becomes true; false is then stored, so the next call reads false and returns false.
        val isFirstShowHomeSlider = get<Any>(MemCachedKey.IS_FIRST_SHOW_HOME_SLIDER) as? Boolean ?: true
        if (isFirstShowHomeSlider) {
            // Written only on the true branch, so every call after the first is a pure read and
            // leaves the map unchanged.
            put(MemCachedKey.IS_FIRST_SHOW_HOME_SLIDER, false)
        }
        return isFirstShowHomeSlider
    }

    override fun saveStoreResponseItemDetailModel(responseItemDetail: ResponseItemDetail) {
        put(MemCachedKey.STORE_ITEM_RESPONSE, responseItemDetail)
    }

    override fun saveStoreItemPageResult(responseItemPage: ResponseItemPage) {
        put(MemCachedKey.STORE_ITEM_PAGE_RESULT, responseItemPage)
    }

    override fun getStoreItemResponseDetailModel(): ResponseItemDetail? {
        return  get(MemCachedKey.STORE_ITEM_RESPONSE)
    }

    override fun getStoreItemPageResult(): ResponseItemPage? {
        return get(MemCachedKey.STORE_ITEM_PAGE_RESULT)
    }

    override fun clearResponseItemDetailModel(){
        clear(MemCachedKey.STORE_ITEM_RESPONSE)
    }

    override fun clearStoreItemPageResult() {
        clear(MemCachedKey.STORE_ITEM_PAGE_RESULT)
    }

    override fun saveCategoryItemSelected(categoryJson: String) {
        // The category is kept as an opaque string; no parsing or validation happens here.
        put(MemCachedKey.STORE_CATEGORY_ITEM_SELECTED, categoryJson)
    }

    override fun getCategoryItemSelected(): String? {
        return get(MemCachedKey.STORE_CATEGORY_ITEM_SELECTED)
    }

    override fun clearCategoryItemSelected() {
        clear(MemCachedKey.STORE_CATEGORY_ITEM_SELECTED)
    }

    override fun saveTempSaveScreenData(data: String) {
        // Stored as a plain string and replaced on each save, so only the most recent screen data
        // is kept.
        put(MemCachedKey.STORE_TEMP_SAVE_SCREEN_DATA, data)
    }

    override fun getTempSaveScreenData(): String? {
        return get(MemCachedKey.STORE_TEMP_SAVE_SCREEN_DATA)
    }

    override fun clearTempSaveScreenData() {
        clear(MemCachedKey.STORE_TEMP_SAVE_SCREEN_DATA)
    }

    override fun getTaxRatePair(): TaxEntity? {
        // Returns null until a TaxEntity has been saved, or after clearTaxRatePair or clearAll.
        return get(MemCachedKey.TAX_RATE)
    }

    override fun saveTaxRatePair(tax: TaxEntity) {
        put(MemCachedKey.TAX_RATE, tax)
    }

    override fun clearTaxRatePair() {
        clear(MemCachedKey.TAX_RATE)
    }
}
