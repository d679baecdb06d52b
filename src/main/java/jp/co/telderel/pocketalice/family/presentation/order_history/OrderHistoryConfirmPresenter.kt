/*
 * Presenter for the order history confirm screen. Most methods hand their observer straight to a
 * store, image, system data or order history use case, which delivers the result to that caller. A
 * few methods subscribe internally and push results to orderHistoryConfirmView instead. For
 * images, control runs from fetchSenderImage through FetchSenderImageSubscriber to
 * mergeProductImage, and the merged pages then reach the view through
 * GetPagesForPurchaseConfirmImageMergeSubscriber. Every internal subscriber reports an error by
 * logging it and calling showFailedApiModal.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.Maybe
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.SingleSubject

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm.PurchaseConfirmScaleupStrategy

/**
 * Every collaborator arrives through the injected constructor. The presenter's only mutable state
 * of its own is disposableList.
 */
class OrderHistoryConfirmPresenter @Inject constructor(
    val orderHistoryConfirmView: OrderHistoryConfirmContract.View,
    val storeUseCase: StoreUseCase,
    val loginUseCase: LoginUseCase,
    val hareImageUseCase: HareImageUseCase,
    val imageMergeUseCase: ImageMergeUseCase,
    val systemDataUseCase: SystemDataUseCase,
    val orderHistoryListUseCase: OrderHistoryListUseCase,
    val storeEditUseCase: StoreEditUseCase,
    val storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : OrderHistoryConfirmContract.Presenter {

    /**
     * Holds the subscriptions that stop must cancel. In this class only getPriceIncludeTax adds to
     * it.
     */
    val disposableList = mutableListOf<Disposable>()

    /**
     * Disposes every registered subscriber so that none of them calls the view after the screen
     * stops. The list is then cleared, so a second stop does nothing and finished subscribers are
     * not kept alive.
     */
    override fun stop() {
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }





    override fun getStoreInfo(): StoreInfo? {
        return storeUseCase.getStoreInfo()
    }

    override fun saveStoreInfo(storeInfo: StoreInfo) {
        storeUseCase.saveStoreInfo(storeInfo)
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    /**
     * The item detail is looked up for the store given by the logged-in user's kbHyojiTenpo. A
     * missing login user or a null kbHyojiTenpo value throws IllegalStateException from error()
     * before the use case is called, so the caller's observer never receives a result in that
     * case.
     */
    override fun getItemDetail(cdSyohin: Int, observer: SingleObserver<StoreItemDetailModel>) {
        val loginUserInfo = loginUseCase.getLoginUserInfo()
            ?: error("起こり得ないエラー")
        val cdHyojiTenpo = loginUserInfo.kbHyojiTenpo?.value ?: error("起こり得ないエラー")
        // customerPointは常に0
        val customerPoint = 0L

        storeUseCase.getItemDetail(cdSyohin, cdHyojiTenpo, customerPoint, observer)
    }

    /**
     * Follows the same preconditions and store lookup as getItemDetail, but keyed by card size
     * instead of product code.
     */
    override fun getPostCardDetail(cdSize: Int, observer: SingleObserver<StoreItemDetailModel>) {
        val loginUserInfo = loginUseCase.getLoginUserInfo()
            ?: error("起こり得ないエラー")
        val cdHyojiTenpo = loginUserInfo.kbHyojiTenpo?.value ?: error("起こり得ないエラー")
        // customerPointは常に0
        val customerPoint = 0L

        storeUseCase.getPostCardDetail(cdSize, cdHyojiTenpo, customerPoint, observer)
    }

    /**
     * The use case fills in thumbnails for the given list and emits it to the caller's observer.
     */
    override fun getThumbnailHareImageFromInternalByHareImageInfoList(
        hareImageInfoList: List<PrintHareImageListItemModel>,
        observer: SingleObserver<List<PrintHareImageListItemModel>>
    ) {
        hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoList, observer)
    }

    /**
     * The caller supplies a disposable observer, so the caller, not disposableList, owns
     * cancelling this request.
     */
    override fun getPreviewHareImageFromThumbnailHareImage(hareImage: HareImage, observer: DisposableSingleObserver<HareImage>) {
        hareImageUseCase.getPreviewHareImageFromThumbnailHareImage(hareImage, observer)
    }

    override fun getSenderImage(): SenderImage? {
        return imageMergeUseCase.getSenderImage()
    }

    override fun clearSenderImage() {
        imageMergeUseCase.clearSenderImage()
    }

    override fun getOrderItemImage(): OrderItemImage? {
        return imageMergeUseCase.getOrderItemImage()
    }

    override fun clearOrderItemImage() {
        imageMergeUseCase.clearOrderItemImage()
    }

    override fun getSenderOrderItemImage(): OrderItemImage? {
        return imageMergeUseCase.getSenderOrderItemImage()
    }

    override fun clearSenderOrderItemImage() {
        imageMergeUseCase.clearSenderOrderItemImage()
    }

    /**
     * Both system data getters share one use case call and differ only in the SystemDataParams key
     * passed to it.
     */
    override fun getAddressPrintingAcceptancePeriod(observer: SingleObserver<SystemDataModel>) {
        systemDataUseCase.searchSystemData(SystemDataParams.ADDRESS_PRINTING_ACCEPTANCE_PERIOD, observer)
    }

    override fun getAddressPrintingWording(observer: SingleObserver<SystemDataModel>) {
        systemDataUseCase.searchSystemData(SystemDataParams.ADDRESS_PRINTING_WORDING, observer)
    }

    /**
     * Saves, reads and clears the confirm info held by the order history use case, so state
     * survives between these calls and the screens that use them.
     */
    override fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo) {
        orderHistoryListUseCase.saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo)
    }

    override fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo? {
        return orderHistoryListUseCase.getOrderHistoryConfirmInfo()
    }

    override fun clearOrderHistoryConfirmInfo() {
        orderHistoryListUseCase.clearOrderHistoryConfirmInfo()
    }

    override fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo? {
        return orderHistoryListUseCase.getOrderListInMemory()
    }

    override fun getCalendarPattern(pattern: String, cdSyohin: String?, observer: SingleObserver<List<CalendarPattern>>) {
        storeUseCase.getCalendarPattern(pattern, cdSyohin, observer)
    }

    override fun getNameplateList(cdSyohin: Int, observer: SingleObserver<StoreNamePlateModel>) {
        storeEditUseCase.getNamePlateList(cdSyohin, observer)
    }

    /**
     * Each pair in the result couples an Int code with a FukaMeisaiType. cdSize may be null and is
     * passed through unchanged.
     */
    override fun getFukameisaiCodeList(
        cdSize: Int?,
        observer: SingleObserver<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>
    ) {
        storeUseCase.getFukameisaiCodeList(cdSize, observer)
    }

    /**
     * The order's pages, merged as the purchase confirm merges them from the cart and the item
     * detail that the order's detail screen left in the store (the order's cart model).
     */
    override fun mergeProductImage(editSenderImage: Bitmap?) {
        // toList gathers every page the merge emits into a single list, so the view receives all
        // pages at once rather than page by page.
        imageMergeUseCase.mergeProductImagesForPurchaseConfirm(editSenderImage, PurchaseConfirmScaleupStrategy())
            .toList()
            .subscribe(GetPagesForPurchaseConfirmImageMergeSubscriber())
    }

    /**
     * The order's sender image, drawn from its sender info as the purchase confirm draws it; an
     * order without sender info gives an empty Maybe, so its pages are merged without one.
     */
    override fun fetchSenderImage() {
        (if (storePurchaseConfirmUseCase.existSenderInfo()) SingleSubject.create<Bitmap>().also { storePurchaseConfirmUseCase.fetchSenderImage(it) }.toMaybe() else Maybe.empty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FetchSenderImageSubscriber())
    }

    /**
     * Unlike the pass-through getters, the result goes to the view through showPriceIncludeTax
     * rather than back to the caller.
     */
    override fun getPriceIncludeTax(price: Int) {
        val subscriber = GetTotalPriceIncludeTaxSubscriber()

        storeUseCase.getTotalPriceIncludeTax(price)
            .subscribe(subscriber)
        // The subscriber is registered after subscribing so that stop can dispose it if the tax
        // calculation is still running when the screen stops.
        disposableList.add(subscriber)
    }

    /**
     * The anniversary sentence source is a Maybe with three outcomes. A value is shown, an empty
     * result calls showKichiInfo with no argument, and a failure is logged and shown as a modal.
     */
    override fun getKichiInfo() {
        val observer = object : DisposableMaybeObserver<AnniversarySentence>() {
            override fun onSuccess(anniversarySentence: AnniversarySentence) {
                orderHistoryConfirmView.showKichiInfo(anniversarySentence)
            }

            override fun onComplete() {
                orderHistoryConfirmView.showKichiInfo()
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                orderHistoryConfirmView.showFailedApiModal(e)
            }
        }
        // observeOn moves the callbacks to the main thread, where the view can be updated.
        storePurchaseConfirmUseCase.kichijituSentence
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * The presenter needs no work on start.
     */
    override fun start() {}

    /**
     * Receives the tax-included total as an Int and hands it to the view unchanged.
     */
    inner class GetTotalPriceIncludeTaxSubscriber : DisposableSingleObserver<Int>() {
        override fun onSuccess(t: Int) {
            orderHistoryConfirmView.showPriceIncludeTax(t)
        }

        override fun onError(e: Throwable) {
            Log.e("TAG", "Order history calculate price with tax error $e")
            orderHistoryConfirmView.showFailedApiModal(e)
        }
    }

    /**
     * Decides how the page merge starts once the sender image lookup settles. Because of this,
     * merging never begins before the sender image is known.
     */
    inner class FetchSenderImageSubscriber : DisposableMaybeObserver<Bitmap>() {
        override fun onComplete() {
            // An empty Maybe means the order has no sender info, so the pages are merged with no
            // sender bitmap.
            mergeProductImage()
        }

        /**
         * The drawn sender image is shown first and then used in the merge. For example, an order
         * with sender info produces one showEditSenderImage call followed by showProductImage with
         * the merged pages.
         */
        override fun onSuccess(t: Bitmap) {
            orderHistoryConfirmView.showEditSenderImage(t)
            mergeProductImage(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            orderHistoryConfirmView.showFailedApiModal(e)
        }

    }

    /**
     * Final step of the image path started by fetchSenderImage. It hands the merged page list to
     * showProductImage, and a merge failure reaches the same error modal as the other subscribers.
     */
    inner class GetPagesForPurchaseConfirmImageMergeSubscriber : DisposableSingleObserver<List<PageForImageMerge>>() {
        override fun onSuccess(t: List<PageForImageMerge>) {
            orderHistoryConfirmView.showProductImage(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            orderHistoryConfirmView.showFailedApiModal(e)
        }

    }
}
