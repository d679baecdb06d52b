/*
 * Defines the contract between the purchase confirmation screen and its presenter. The View
 * renders order images, prices and discounts, shows dialogs and navigates, while the Presenter
 * fetches, uploads, stores and prices order data. Presenter calls hand back their result in one of
 * three ways: as a return value, through a caller-supplied RxJava observer, or not at all (Unit).
 * A Unit call with no observer can only reach the screen through View methods or through state
 * that the getters read later.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.widget.ImageView

import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.Shop
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.coupon.Coupon
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter

/**
 * Only a namespace grouping the View and Presenter interfaces; it has no members of its own.
 */
class StorePurchaseConfirmContract {

    /**
     * BaseView ties the View to this contract's Presenter type, so each screen implementation
     * works against exactly this Presenter.
     */
    interface View : BaseView<Presenter> {
        fun uploadOrderImage(pathPrefix: String)

        fun showOrderImageOnFragment(orderImage: Bitmap, height: Int)

        fun showProductImage(noPages: List<Int>)

        fun transitionCartWebView(token: String)

        /**
         * The default is declared in the interface, so implementations cannot redeclare it, and
         * callers that omit errorAction pass null.
         */
        fun showFailedApiModal(e: Throwable, errorAction: (() -> Unit)? = null)

        fun showKeImageUploadFailureModal(failure: KeImage.UploadFailure)

        fun showSingleOrderImage(orderImageBitmap: Bitmap)

        fun showEditSenderImage(editSenderImage: Bitmap)

        fun selectHagakiType(hagakiTypeModel: HagakiTypeModel)

        fun showSkuNotFoundDataDialog()

        fun showStoreItemDetailWhenErrorModal(exception: TeldeRelApiResponseFailureException)

        fun setDiscountPrice(pairPrice: Pair<Int, Int>)

        fun showDiscountColumnForOver10Or30Discount(quantity: Int)

        fun showTotalPriceIncludeTaxDiscountSyohin(list: List<DiscountSyohin>)

        fun setExistsMyHistoryPhotoData(existsData: Boolean)

        fun showConfirmOrderForMyHistoryPhoto()

        fun showStoreTopBackWhenErrorModal()

        fun removeTempSaveSuccess()

        /**
         * This and showKichiInfo both default the sentence to null, so implementations must handle
         * being called with no AnniversarySentence.
         */
        fun changeSenderImageInfoForNotContainsKichijitsu(anniversarySentence: AnniversarySentence? = null)

        fun addDiscountFukameisai(t: StorePurchaseConfirmActivity.Companion.FukaMeisai)

        fun downloadHareImage(invitationList: List<Invitation>)

        fun showKichiInfo(anniversarySentence: AnniversarySentence? = null)

        fun showDiscountPriceIncludeTax(price: Int)

        fun showHideDigitalNengaNote(discountType: Constants.Discount10PercentOr20Percent)

        fun showPriceIncludeTax(price: Int)

        fun addToCartProcess()

        fun showPostcardDiscountOptions(discountSyohins: List<StoreItemDetailSyohinModel>)
        /**
         * The order number is nullable, so the completion step must cope with a missing value.
         */
        fun showNextCompleteOrder(noChumon: String?)
        fun showShopInfo(shop: Shop)
        fun showStoreItemListActivity()
    }

    /**
     * The Presenter must also satisfy StoreFlowBasePresenter and act as the image source for
     * PurchaseConfirmImagePagerAdapter through GetOrderImage.
     */
    interface Presenter : StoreFlowBasePresenter, PurchaseConfirmImagePagerAdapter.GetOrderImage {
        fun fetchSenderImage(senderImage: SenderImage? = null)

        fun fetchPrefixPathUploadOrder()

        fun getOrderImage(noPage: Int)

        /**
         * The ToriFile list arrives asynchronously through the supplied observer, so the caller
         * decides how success and errors are handled.
         */
        fun uploadItem(prefixPath: String, subscriber: SingleObserver<List<ToriFile>>)

        fun uploadKeImageIfNeeded()

        fun uploadSenderImage(imageNoData: SenderImage? = null)

        /**
         * Returns held state, so callers must handle null when nothing is stored; clearSenderImage
         * resets that same state.
         */
        fun getSenderImage(): SenderImage?

        fun clearSenderImage()

        /**
         * Product and sender order item images are kept apart, each with its own clear method, so
         * clearing one leaves the other in place.
         */
        fun getOrderItemImage(): OrderItemImage?

        fun getSenderOrderItemImage(): OrderItemImage?

        fun clearOrderItemImage()

        fun clearSenderOrderItemImage()

        /**
         * Takes the page number as a String while getOrderImage takes an Int, so callers
         * converting between them must keep the same numbering.
         */
        fun getUploadedOrderImage(noPage: String, height: Int)

        fun saveQuantity(selectedQuantity: Int)

        fun loadSavedSelectedQuantity(): Int?

        fun fetchHagakiFukaMeisai(fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, hagakiType: HagakiTypeModel, syohin: Syohin, isPostCard: Boolean, subscriber: DisposableSingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>)

        /**
         * Like fetchHagakiFukaMeisai, it receives the current FukaMeisaiGroup and delivers a
         * FukaMeisaiGroup back through the observer instead of returning it.
         */
        fun fetchFukaMeisai(fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, registerCartModel: RegisterCartModel, syohin: Syohin, isPostCard: Boolean, syohinInfo: StoreItemDetailSyohinModel, sizeInfo: StoreItemDetailSizeModel?, isNewYearCard: Boolean, subscriber: DisposableSingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>)

        fun getHagakiList(cdSize: String, subscriber: DisposableSingleObserver<List<HagakiTypeModel>>)

        fun getRegisterCartModel(): RegisterCartModel?

        fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>)

        fun mergeProductImage(editSenderImage: Bitmap? = null)

        fun getNameplateList(cdSyohin: Int, subscriber: SingleObserver<StoreNamePlateModel>)

        /**
         * cdSyohin has a default but subscriber does not, so a caller that leaves out cdSyohin
         * must pass subscriber as a named argument.
         */
        fun getCalendarPattern(pattern: String, cdSyohin: String? = null, subscriber: SingleObserver<List<CalendarPattern>>)

        fun getInvitationList()

        /**
         * Receives the balloon's ImageView itself rather than reporting back through a View
         * method.
         */
        fun isNeededChangeDiscountTypeBalloon(view: ImageView)

        fun getKichiInfo()

        /**
         * Paired with saveStoreInfo; the nullable result means callers must handle the case where
         * no store info is held.
         */
        fun getStoreInfo(): StoreInfo?

        fun saveStoreInfo(storeInfo: StoreInfo)

        fun showDiscountColumn(quantity: Int, selectedQuantityPrice: Int, selectedQuantityPriceIncludeTax: Int)

        fun containsKichijitsuWithinSenderImage()

        fun getTotalPriceDiscountSyohin(list: List<DiscountSyohin>)

        fun fetchPostCardDiscount(cdSyohin: Int)

        /**
         * qnSu defaults to null, so callers may omit the quantity, while the nullable
         * storeItemDetailModel must also be tolerated.
         */
        fun addToCart(registerCartModel: RegisterCartModel, syohinInfo: StoreItemDetailSyohinModel, storeItemDetailModel: StoreItemDetailModel?, fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, qnSu: Int? = null)

        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)

        /**
         * Accepts null, so implementations must handle a call with no product.
         */
        fun updatePostCardDiscountSyohin(syohin: StoreItemDetailSyohinModel?)
        fun getPriceIncludeTax(price: Int)
        fun saveSelectedHagakiType(selectedHagakiType: HagakiTypeModel)
        fun loadSavedHagakiType(list: List<HagakiTypeModel>)
        fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>)

        fun getImageFromItemDetailCache(cdSyohin: Int)
        fun existsMyHistoryPhotoData()
        /**
         * This and the preview variant below take a PrintHareImageListItemModel list and emit a
         * list of the same type through the observer.
         */
        fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>)
        fun getPreviewHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>)
        fun saveCouponCode(couponCode: String)
        fun getNengaCouponList(subscriber: DisposableSingleObserver<List<Coupon>>)
        /**
         * Answers synchronously, unlike the coupon list above, which arrives through a
         * DisposableSingleObserver.
         */
        fun isNengaTimeOpen(): Boolean
        fun getPreviewHareImageFromThumbnailHareImage(hareImage: HareImage, subscriber: DisposableSingleObserver<HareImage>)
    }
}
