/*
 * Declares the values that screens share during a session, each with its own save, get and clear
 * methods. A few of them also accept RxJava observers: the login user, anniversaries, points,
 * bonus game, coupon and order counts, unread news and cart info. clearAll empties every slot
 * together, while each single clear method empties only its own slot.
 */
package jp.co.telderel.pocketalice.family.data.memcached;

import io.reactivex.Observer;

import java.util.Date;
import java.util.List;

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel;
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo;
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity;
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail;
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage;
import jp.co.telderel.pocketalice.family.domain.model.CartInfo;
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin;
import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameAvailable;
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries;
import jp.co.telderel.pocketalice.family.domain.model.information.NewsUnread;
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo;
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance;
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo;
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel;
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage;
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint;
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon;
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage;
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font;

/**
 * In-memory store of session values, one slot per MemCachedKey. Most getters return null when
 * nothing is held. getCouponCount, getOrderCount, getListDisplayFlag and isFirstShowHomeSlider
 * return non-null types, so callers cannot tell "absent" apart from a stored value.
 */
public interface AppMemoryCachedRepository {

    /**
     * Returns the member code as a Long, while saveCdkaiin takes a CdKaiin model; the CD_KAIIN key
     * records Long as its value class.
     */
    Long getCdKaiin();

    /**
     * The member code is saved through saveCdkaiin with a CdKaiin model and dropped here; the
     * three names spell Kaiin with different capitals.
     */
    void clearCdKaiin();

    /**
     * Subscribers are RxJava io.reactivex.Observer instances. Only values with an add...Subscriber
     * method here can be watched; the rest must be read through their getter.
     */
    void addLoginUserInfoSubscriber(Observer<LoginUserInfo> subscriber);

    void saveLoginUserInfo(LoginUserInfo loginUserInfo);

    LoginUserInfo getLoginUserInfo();

    void clearLoginUserInfo();

    void addAnniversariesSubscriber(Observer<Anniversaries> subscriber);

    Anniversaries getAnniversaries();

    void saveAnniversaries(Anniversaries anniversaries);

    void clearAnniversaries();

    void addSmilePointSubscriber(Observer<SmilePoint> subscriber);

    SmilePoint getSmilePoint();

    void saveSmilePoint(SmilePoint smilePoint);

    void clearSmilePoint();

    /**
     * Token, mail token and push number are three separate String slots, each with its own clear.
     */
    void saveToken(String token);

    String getToken();

    void clearToken();

    void saveMailToken(String mailToken);

    String getMailToken();

    void clearMailToken();

    void savePushNumber(String noPush);

    String getPushNumber();

    void clearPushNumber();

    /**
     * The cart is held in two forms: RegisterCartModel here and CartInfo further down, and only
     * CartInfo can be observed.
     */
    void saveRegisterCartModel(RegisterCartModel registerCartModel);

    RegisterCartModel getRegisterCartModel();

    void clearRegisterCartModel();

    void addBonusGameAvailableSubscriber(Observer<BonusGameAvailable> subscriber);

    BonusGameAvailable getBonusGameAvailable();

    void saveBonusGameAvailable(BonusGameAvailable bonusGameAvailable);

    void clearBonusGameAvailable();

    void saveCdkaiin(CdKaiin cdKaiin);

    void saveOrderListInfo(OrderHistoryModel.OrderListInfo orderListInfo);

    OrderHistoryModel.OrderListInfo getOrderListInfo();

    void clearOrderListInfo();

    void saveStoreInfo(StoreInfo storeInfo);

    StoreInfo getStoreInfo();

    /**
     * OrderItemImage has two slots, the sender one here and the one under saveOrderItemImage, and
     * each has its own save, get and clear.
     */
    void saveSenderOrderItemImage(OrderItemImage orderItemImage);

    OrderItemImage getSenderOrderItemImage();

    void clearSenderOrderItemImage();

    void saveOrderItemImage(OrderItemImage orderItemImage);

    OrderItemImage getOrderItemImage();

    void clearOrderItemImage();

    void saveSenderImage(SenderImage senderImage);

    SenderImage getSenderImage();

    void clearSenderImage();

    void addCouponCountSubscriber(Observer<Integer> subscriber);

    int getCouponCount();

    void saveCouponCount(int count);

    void clearCouponCount();

    void addOrderCountSubscriber(Observer<Integer> subscriber);

    int getOrderCount();

    void saveOrderCount(int count);

    void clearOrderCount();

    void addNewsUnreadSubscriber(Observer<NewsUnread> subscriber);

    NewsUnread getNewsUnread();

    /**
     * Despite the parameter name count, this saves a whole NewsUnread model, not a number.
     */
    void saveNewsUnread(NewsUnread count);

    void clearNewsUnread();

    void addCartInfoSubscriber(Observer<CartInfo> subscriber);

    CartInfo getCartInfo();

    void saveCartInfo(CartInfo cartInfo);

    void clearCartInfo();

    /**
     * The Coupon model here is kept apart from the Integer coupon count.
     */
    void saveCoupon(Coupon coupon);

    Coupon getCoupon();

    void clearCoupon();

    void saveListDisplayFlag(boolean isListDisplay);

    boolean getListDisplayFlag();

    void clearListDisplayFlag();

    void saveOrderHistoryConfirmInfo(OrderHistoryConfirmInfo orderHistoryConfirmInfo);

    OrderHistoryConfirmInfo getOrderHistoryConfirmInfo();

    void clearOrderHistoryConfirmInfo();

    /**
     * Maintenance and its fetch date are saved separately, and no clear method exists for the
     * date.
     */
    Maintenance getMaintenance();

    void saveMaintenance(Maintenance maintenance);

    void clearMaintenance();

    Date getMaintenanceFetchDate();

    void saveMaintenanceFetchDate(Date date);

    /**
     * Holds the unique ids of the addresses picked for name printing, as a list of strings.
     */
    void saveNamePrintSelectedAddressUniqueIdList(List<String> selectedUniqueIdList);

    List<String> getNamePrintSelectedAddressUniqueIdList();

    void clearNamePrintSelectedAddressUniqueIdList();

    /**
     * Holds a Font value, despite Code in the method names.
     */
    void saveNamePrintSelectedFontCode(Font font);

    Font getNamePrintSelectedFontCode();

    void clearNamePrintSelectedFontCode();

    void saveExitStoreFlowAlertNotShowFlag(boolean flag);

    /**
     * Returns Boolean? although the saver takes a non-null Boolean, so callers must handle null.
     */
    Boolean getExitStoreFlowAlertNotShowFlag();

    void clearExitStoreFlowAlertNotShowFlag();

    /**
     * Read-only here: there is no save or clear for this flag, so its value comes from the
     * implementation alone.
     */
    boolean isFirstShowHomeSlider();

    /**
     * Empties all the slots together; each single clear method empties one.
     */
    void clearAll();

    /**
     * The store item page and item detail slots hold whole ResponseItemPage and ResponseItemDetail
     * API responses, and their save, get and clear names do not follow one pattern.
     */
    void clearStoreItemPageResult();

    void saveStoreItemPageResult(ResponseItemPage responseItemPage);

    ResponseItemPage getStoreItemPageResult();

    ResponseItemDetail getStoreItemResponseDetailModel();

    void saveStoreResponseItemDetailModel(ResponseItemDetail responseItemDetail);

    void clearResponseItemDetailModel();

    /**
     * The selected category is stored as JSON text, so callers serialise it before saving and
     * parse it after reading.
     */
    void clearCategoryItemSelected();

    String getCategoryItemSelected();

    void saveCategoryItemSelected(String categoryJson);

    /**
     * Holds screen state for the temp-save flow as a single String.
     */
    void saveTempSaveScreenData(String data);

    String getTempSaveScreenData();

    void clearTempSaveScreenData();

    /**
     * Holds one TaxEntity, despite Pair in the method names.
     */
    void saveTaxRatePair(TaxEntity tax);

    TaxEntity getTaxRatePair();

    void clearTaxRatePair();
}
