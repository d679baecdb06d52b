/*
 * Declares the presenter and view contract for the store item detail screen. The presenter takes
 * the selected product code, detail kind, size and chosen product and size models, and loads item
 * detail through an observer the caller supplies. It also covers favorites, cart registration,
 * coupons and the new-year card checks. The view renders detail, price and images, fills the four
 * spinners and reports their indexes, and shows the modals and messages the presenter asks for.
 * Presenter extends StoreFlowBasePresenter, and View is a BaseView bound to this Presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import io.reactivex.SingleObserver

import java.util.ArrayList
import java.util.Date

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostcardDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter

import kotlin.Pair

class StoreItemDetailContract {
    interface Presenter : StoreFlowBasePresenter {

        /**
         * The caller supplies the observer, so subscription lifetime and error handling stay with
         * the caller.
         */
        fun createStoreCreateProductFlow(observer: SingleObserver<StoreProductCreationFlow>)
        fun getItemDaihyoModel(): StoreItemDaihyoModel?
        fun getPostcardDaihyoModel(): StorePostcardDaihyoModel?
        fun saveStoreProductCreationFlow(product: StoreProductCreationFlow)

        fun setSyohinCd(syohinCd: String)
        fun setSyosaiKb(syosaiKb: String)
        fun setSizeCd(sizeCd: String)

        /**
         * Passing null clears the selection, which is why the matching getter is declared
         * nullable.
         */
        fun setSelectedSyohinDetailSyohin(item: StoreItemDetailSyohinModel?)
        fun getSelectedSyohinDetailSyohin(): StoreItemDetailSyohinModel?
        fun setSelectedSyohinDetailSize(item: StoreItemDetailSizeModel?)
        fun getSyohinDetailModel(): StoreItemDetailModel?
        fun updateFavorite(newCdFavorite: Int?, kbUpdate: Int, isPostCard: Boolean)

        /**
         * Takes the product code explicitly and delivers the detail model to the given observer
         * rather than through the view.
         */
        fun getStoreItemDetail(cdSyohin: String, subscriber: SingleObserver<StoreItemDetailModel>)


        fun clearOrderCached()

        fun getStateShowDialogFavorite(): Boolean
        fun saveStateShowDialogFavorite(show: Boolean)

        fun getHareKigen(): Date

        fun getPreviewHareImageCountByCdKokyaku(): Int


        fun getNengaAlert(subscriber: SingleObserver<String>)
        fun isNengaAlertIgnored(): Boolean
        fun removeOldTempSave(cdKokyakuNengaIgnored: String)

        fun fetchNengaShipping()
        fun isNengaTimeOpen(): Boolean

        /**
         * The privilege parameter is nullable, so a cart can be registered with no photo-history
         * privilege at all.
         */
        fun saveRegisterCart(myHistoryPhotoPrivilege: MyHistoryPrivilege?)
        fun checkCart()

        /**
         * Declared to return Any, so callers get no typed result from saving the coupon code.
         */
        fun saveCouponCode(couponCode: String): Any

        fun checkNewYearsCard()

        /**
         * Both tap handlers receive the photo-history flow flag from the caller instead of reading
         * it from presenter state.
         */
        fun tapBuyFrameButton(isMyHistoryPhoto: Boolean)
        fun tapItemDetailSelectButton(isMyHistoryPhoto: Boolean)
        fun resetSelectProcessing()
    }

    interface View : BaseView<Presenter> {
        fun setStoreItemDetailView(detailModel: StoreItemDetailModel)
        fun setItemDetailPrice(detailModel: StoreItemDetailModel)
        fun setImageGridview(detailModel: StoreItemDetailModel)
        fun isPostCard(): Boolean
        fun onUpdateFavoriteSuccess()
        fun showFailedApiModal(e: Throwable)
        fun showLoadingProgressBar()

        /**
         * Each getter returns the current selected position of one of the four spinners.
         */
        fun getSpinnerTyperIndex(): Int
        fun getSpinnerFrameColorIndex(): Int
        fun getSpinnerSizeIndex(): Int
        fun getSpinnerNumberIndex(): Int

        fun setSpinnerType(pairList: ArrayList<String>?)
        fun setSpinnerFrameColor(pairList: ArrayList<String>?)
        /**
         * pairSizeList fills the size spinner, and pairList maps each size label to its number
         * labels, the same shape SpinnerSizeNumberItemSelectedListener looks up.
         */
        fun setSpinnerSizeNumber(pairSizeList: ArrayList<String>?, pairList: List<Pair<String, List<String>>>)
        fun setSpinnerAlbumSize(pairSizeList: ArrayList<String>?)

        fun setNewYearColor()

        fun setVisibilityNotFoundMessage(isVisible: Boolean)
        fun setVisiblityBuyFrameButton(isVisible: Boolean)
        fun setHeaderTitleIfHeaderEmpty(kjSyohin: String)
        fun setSpecifiedNumberOfDays(specifiedHasta: Int)

        fun showNengaAlert(message: String)
        fun showNextActivity()
        fun showRapidShippingModal(rapidType: StoreUseCaseImpl.RapidShipTypeModel)
        fun showDesignValueMessage(syohinKoma: Int, syohinKomaKakaku: Int)


        fun showNengaShippingDescription(shippingInfo: Pair<String, ResponseShipDate.Result>)
        fun showDownloadedWallpaperModal()

        /**
         * All four arguments are nullable strings, so any of these dates may be absent when the
         * warning screen opens.
         */
        fun showNewYearsCardWarningActivity(
                newYearsCardShippingStartDay: String?,
                newYearsCardCashOnDeliveryPeriodFrom: String?,
                newYearsCardCashOnDeliveryPeriodTo: String?,
                wallPaperValidityPeriod: String?)

        /**
         * Paired with hideNotPurchaseAtTheSameTimeMessage to toggle the same message.
         */
        fun showNotPurchaseAtTheSameTimeMessage()
        fun hideNotPurchaseAtTheSameTimeMessage()
    }
}
