/*
 * Enumerates the keys of the memcached store, each bound to the KClass that values stored under it
 * are declared to have. Several keys share one class, such as String, Int, Boolean and
 * OrderItemImage, so a class never identifies a key on its own; only the enum constant does.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity

import java.util.Date

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.model.CartInfo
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

import kotlin.reflect.KClass

/**
 * valueClass holds only the top-level class, because a KClass literal carries no type arguments.
 * Generic values therefore match on their outer type alone.
 */
enum class MemCachedKey(val valueClass : KClass<*>) {
    /**
     * A Long read back as Any reports kotlin.Long as its qualified name, the same name as
     * Long::class.
     */
    CD_KAIIN(Long::class),
    LOGIN_INFO(LoginUserInfo::class),
    TOKEN(String::class),
    MAIL_TOKEN(String::class),
    EVENT(Anniversaries::class),
    SMILE_POINT(SmilePoint::class),
    NO_PUSH(String::class),
    ORDER_LIST(OrderHistoryModel.OrderListInfo::class),
    STORE_INFO(StoreInfo::class),
    ORDER_COUNT(Int::class),
    COUPON_COUNT(Int::class),
    CART_INFO(CartInfo::class),
    UNREAD_NEWS_COUNT(NewsUnread::class),
    REGISTER_CART_MODEL(RegisterCartModel::class),
    SENDER_IMAGE(SenderImage::class),
    ORDER_ITEM_IMAGE(OrderItemImage::class),
    /**
     * This key uses the same class as ORDER_ITEM_IMAGE, but the two keys still name separate
     * entries.
     */
    SENDER_ORDER_ITEM_IMAGE(OrderItemImage::class),
    COUPON(Coupon::class),
    IS_LIST_DISPLAY_OF_PRODUCTS(Boolean::class),
    ORDER_HISTORY_CONFIRM_INFO(OrderHistoryConfirmInfo::class),
    BONUS_GAME_AVAILABLE_UPDATE_SUBJECT(BonusGameAvailable::class),
    MAINTENANCE(Maintenance::class),
    MAINTENANCE_FETCH_DATE(Date::class),
    /**
     * List::class names no element type, so a List of any element type matches this key.
     */
    NAME_PRINT_SELECTED_ADDRESS_LIST(List::class),
    NAME_PRINT_SELECTED_FONT(Font::class),
    EXIT_STORE_FLOW_ALERT_NOT_SHOW_FLAG(Boolean::class),
    IS_FIRST_SHOW_HOME_SLIDER(Boolean::class),

    /**
     * The keys below use data-layer response types and TaxEntity, while most of the keys above use
     * domain model classes.
     */
    STORE_ITEM_RESPONSE(ResponseItemDetail::class),
    STORE_ITEM_PAGE_RESULT(ResponseItemPage::class),
    STORE_CATEGORY_ITEM_SELECTED(String::class),
    STORE_TEMP_SAVE_SCREEN_DATA(String::class),
    TAX_RATE(TaxEntity::class)
}
