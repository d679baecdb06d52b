/*
 * Drives the store purchase-confirmation screen by passing the view's requests to store, image,
 * coupon, invitation and new-year-card use cases, then turning each RxJava result into a call on
 * StorePurchaseConfirmContract.View. Most asynchronous work puts its observer in disposableList,
 * so stop() cancels anything still pending; start() only launches the acceptance check that sets
 * isNengaTime. Sender images move through a chain: uploadSenderImage may render, save and upload
 * one, fetchSenderImage shows it, and mergeProductImage merges it into the order pages that the
 * view shows as product images. Cart registration ends in RegisterCartSubscriber, which sends
 * value, empty and error results to different screens and then removes the temporary save.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.SkuNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.Shop
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.coupon.Coupon
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbTaikai
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter
import jp.co.telderel.pocketalice.family.presentation.home.InvitationMemberForTop
import jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm.PurchaseConfirmScaleupStrategy

/**
 * Every collaborator comes in through the constructor, and storeUseCase is also handed to
 * BaseStoreFlowPresenter. The inner subscriber classes read the view and use cases from this
 * instance, which is why they are declared inner.
 */
class StorePurchaseConfirmPresenter @Inject constructor(
    val storePurchaseConfirmView: StorePurchaseConfirmContract.View,
    val storeUseCase: StoreUseCase,
    val loginUseCase: LoginUseCase,
    val hareImageUseCase: HareImageUseCase,
    val keImageUseCase: KeImageUseCase,
    private val imageMergeUseCase: ImageMergeUseCase,
    val systemDataUseCase: SystemDataUseCase,
    val storeEditUseCase: StoreEditUseCase,
    private val storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
    val couponUseCase: CouponUseCase,
    val myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    private val editSenderUseCase: EditSenderUseCase,
    val nengaUseCase: NengaUseCase,
    private val sPrefRep: SharedPreferencesRepository,
    private val invitationUseCase: InvitationUseCase
) : BaseStoreFlowPresenter(storeUseCase), StorePurchaseConfirmContract.Presenter {

    /**
     * Stays false until CheckNengajoAcceptanceSubscriber succeeds with VALID_PERIOD.
     * isNengaTimeOpen therefore reports false if it is called before the check finishes or after
     * the check fails.
     */
    private var isNengaTime = false
    /**
     * stop() disposes the observers collected here. Calls that subscribe without adding to this
     * list are not cancelled by stop(); these include fetchPostCardDiscount, getKichiInfo, the tax
     * lookup in getDiscountPrice10PercentOr20Percent and the pass-through methods that receive a
     * caller's subscriber.
     */
    val disposableList = mutableListOf<Disposable>()

    /**
     * The observer is added to the list before the check starts, so stop() can cancel it while the
     * request is still in flight.
     */
    override fun start() {
        val checkNengajoAcceptanceSubscriber = CheckNengajoAcceptanceSubscriber()
        disposableList.add(checkNengajoAcceptanceSubscriber)
        nengaUseCase.checkNengajoAcceptance(checkNengajoAcceptanceSubscriber)
    }

    /**
     * Disposing and then clearing keeps the list from growing across start/stop cycles. A disposed
     * observer cannot be reused, which is why every method creates a fresh subscriber for each
     * call.
     */
    override fun stop() {
        disposableList.forEach(Disposable::dispose)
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

    /**
     * Reads the cart model held by storeUseCase. It is null when none has been saved.
     */
    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    /**
     * The caller's subscriber is registered for disposal before the use case subscribes it. It
     * receives the FukaMeisaiGroup that the use case builds from the cart, the product and its
     * size information.
     */
    override fun fetchFukaMeisai(
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        registerCartModel: RegisterCartModel,
        syohin: Syohin,
        isPostCard: Boolean,
        syohinInfo: StoreItemDetailSyohinModel,
        sizeInfo: StoreItemDetailSizeModel?,
        isNewYearCard: Boolean,
        subscriber: DisposableSingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>
    ) {
        disposableList.add(subscriber)
        storeUseCase.fetchFukaMeisai(
            fukaMeisaiGroup, registerCartModel, syohin, isPostCard, syohinInfo, sizeInfo, isNewYearCard, subscriber
        )
    }
    /**
     * This is the postcard variant of fetchFukaMeisai: it takes the chosen hagaki type in place of
     * the cart and size models, and it uses the same disposal rule.
     */
    override fun fetchHagakiFukaMeisai(
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        hagakiType: HagakiTypeModel,
        syohin: Syohin,
        isPostCard: Boolean,
        subscriber: DisposableSingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>
    ) {
        disposableList.add(subscriber)
        storeUseCase.fetchHagakiFukaMeisai(
            fukaMeisaiGroup, hagakiType, syohin, isPostCard, subscriber
        )
    }

    /**
     * The registration is a Maybe handled by RegisterCartSubscriber: a value leads to the
     * completed-order screen and an empty result leads to the cart web view. The request is built
     * from syohinInfo, the detail model, fukaMeisaiGroup and qnSu.
     */
    override fun addToCart(
        registerCartModel: RegisterCartModel,
        syohinInfo: StoreItemDetailSyohinModel,
        storeItemDetailModel: StoreItemDetailModel?,
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        qnSu: Int?
    ) {
        val registerCartSubscriber = RegisterCartSubscriber()
        disposableList.add(registerCartSubscriber)

        storeUseCase.registerCart(syohinInfo, storeItemDetailModel, fukaMeisaiGroup, qnSu).subscribe(registerCartSubscriber)
    }

    override fun saveSelectedHagakiType(selectedHagakiType: HagakiTypeModel) {
        storePurchaseConfirmUseCase.saveSelectedHagakiType(selectedHagakiType)
    }

    /**
     * Falls back to the first entry when no hagaki type has been saved. For example, with nothing
     * saved and a list [A, B], A is selected. If nothing is saved and the list is empty, first()
     * throws NoSuchElementException.
     */
    override fun loadSavedHagakiType(list: List<HagakiTypeModel>) {
        val savedHagakiType = storePurchaseConfirmUseCase.selectedHagakiType
        val selectedHagaki = savedHagakiType ?: list.first()
        storePurchaseConfirmView.selectHagakiType(selectedHagaki)
    }

    override fun saveQuantity(selectedQuantity: Int) {
        storePurchaseConfirmUseCase.saveQuantity(selectedQuantity)
    }

    /**
     * Returns the quantity stored through saveQuantity, or null if none has been stored.
     */
    override fun loadSavedSelectedQuantity(): Int? {
        return storePurchaseConfirmUseCase.quantity
    }

    override fun getInvitationList() {
        val subscriber = GetInvitationListSubscriber()
        disposableList.add(subscriber)
        invitationUseCase.getInvitationListForTop(subscriber)
    }

    /**
     * An error is only logged, so the view gets no downloadHareImage call for that request.
     */
    inner class GetInvitationListSubscriber : DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(t: List<InvitationMemberInfo>) {
            handleInvListResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }
    }

    /**
     * Keeps invitations that are USED or PENDING, not past three years and with kbTaikai VALID.
     * From these it picks the USED ones approved after the stored check time, newest first. When
     * the filtered list is empty, both later lists are empty too, so the view gets exactly one
     * empty downloadHareImage call. When the filtered list holds only PENDING invitations, neither
     * branch calls downloadHareImage.
     */
    private fun handleInvListResponse(invListInfo: List<InvitationMemberInfo>) {
        val invMemberModelList = invListInfo
            .filter { invModel ->
                invModel.kbState == KbState.USED || invModel.kbState == KbState.PENDING
            }
            .filter { invModel -> !invModel.isPastThreeYears() }
            .filter { invModel -> invModel.kbTaikai == KbTaikai.VALID }

        // This is the approval time saved at the last download decision. Only USED invitations
        // approved strictly later than it count as not yet downloaded.
        val datePref = sPrefRep.getLastCheckApprovalTime().date

        // 承認された招待のしおりで一度もハレ画像ダウンロード処理が走ってない場合
        val notDownloadedHareImages = invMemberModelList
             .filter { invModel ->
                invModel.kbState == KbState.USED && (datePref < invModel.ymApproval)
             }
             .sortedByDescending { invModel -> invModel.ymApproval }

        // 有効な招待のしおりが一枚もない場合
        if (invMemberModelList.isEmpty()) storePurchaseConfirmView.downloadHareImage(listOf())

        // 未取得のハレ画像がある時
        if (notDownloadedHareImages.isNotEmpty()) {
            // Index 0 holds the newest approval because the list is sorted by ymApproval in
            // descending order.
            val invMemberInfo = notDownloadedHareImages[0]
            // Hare images are requested only when no last download time is stored (null or empty).
            // If one is stored, the view gets an empty list even though newer approvals exist.
            val timeStampPreferences = sPrefRep.getLastHareDownloadTime()
            if (timeStampPreferences.isNullOrEmpty()) {
                // 取得する場合は承認日時を最終確認日時として保存する。
                invMemberInfo.ymApproval?.let {
                    sPrefRep.setLastCheckApprovalTime(LastNotificationCheckTime.of(it))
                }

                // Every not-yet-downloaded invitation, not just the newest one, is converted
                // through InvitationMemberForTop and passed on newest first.
                val updatedNotifications = notDownloadedHareImages
                    .map { invModel ->
                        InvitationMemberForTop(invModel).invitation
                    }
                storePurchaseConfirmView.downloadHareImage(updatedNotifications)
            } else {
                storePurchaseConfirmView.downloadHareImage(listOf())
            }
        } else {
            // Reached when no new approval exists, so all USED invitations are considered again,
            // newest first.
            val invModels = invMemberModelList
                .filter { invModel ->
                    invModel.kbState == KbState.USED
                }
                .sortedByDescending { invModel -> invModel.ymApproval }

            if (invModels.isNotEmpty()) {
                // 期限切れでない招待のしおりがあるか調べる。
                val fileteredInvModelList = invModels.filter { it.isExpired == false }
                if (fileteredInvModelList.isNotEmpty()) {
                    // すべてダウンロード対象にする。
                    val updatedInvMemberModelList = invModels
                        .map { invMemberInfo ->
                            InvitationMemberForTop(invMemberInfo).invitation
                        }
                    storePurchaseConfirmView.downloadHareImage(updatedInvMemberModelList)
                } else {
                    // 期限切れの場合Preferenceのリセット
                    deleteDataForHareImage()
                    storePurchaseConfirmView.downloadHareImage(listOf())
                }
            }
        }
    }

    private fun deleteDataForHareImage() {
        basePresenterUseCase.removeAllHareImages()
        basePresenterUseCase.removeHareImagePref()
    }

    /**
     * The store code comes from the logged-in user's kbHyojiTenpo. With no user or no value,
     * IllegalStateException is thrown synchronously and the subscriber is never called.
     */
    override fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>) {
        val cdTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw IllegalStateException("起こり得ないエラー")
        storeUseCase.getItemDetail(cdSyohin, cdTenpo, 0L, subscriber)
    }

    /**
     * Uses the same store-code lookup and the same synchronous exception as getItemDetail, keyed
     * by size code instead of product code.
     */
    override fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>) {
        val cdTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw IllegalStateException("起こり得ないエラー")
        storeUseCase.getPostCardDetail(cdSize, cdTenpo, 0L, subscriber)
    }

    /**
     * The caller's subscriber is registered for disposal, then receives the hagaki types for
     * cdSize.
     */
    override fun getHagakiList(cdSize: String, subscriber: DisposableSingleObserver<List<HagakiTypeModel>>) {
        disposableList.add(subscriber)
        storeUseCase.getIniHagaki(cdSize, subscriber)
    }

    override fun getNengaCouponList(subscriber: DisposableSingleObserver<List<Coupon>>) {
        disposableList.add(subscriber)
        couponUseCase.getNengaCouponList(subscriber)
    }

    /**
     * The subscriber passes straight to the use case without being tracked, so stop() does not
     * cancel it. The same holds for the preview variant below.
     */
    override fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>) {
        hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoList, subscriber)
    }

    override fun getPreviewHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>) {
        hareImageUseCase.getPreviewHareImageFromInternalByHareImageInfo(hareImageInfoList, subscriber)
    }

    /**
     * The OrderImage for the page is reduced to its bitmap and shown through
     * SingleMergedImageSubscriber.
     */
    override fun getOrderImage(noPage: Int) {
        val subscriber = SingleMergedImageSubscriber()
        disposableList.add(subscriber)
        storePurchaseConfirmUseCase.getOrderImage(noPage)
            .map(OrderImage::image)
            .subscribe(subscriber)
    }

    /**
     * Returns the Single without subscribing, so the caller owns both the subscription and its
     * disposal.
     */
    override fun getOrderImageForPurchaseConfirmAdapter(noPage: Int): Single<OrderImage> {
        return storePurchaseConfirmUseCase.getOrderImage(noPage)
    }

    override fun getPreviewHareImageFromThumbnailHareImage(hareImage: HareImage, subscriber: DisposableSingleObserver<HareImage>) {
        hareImageUseCase.getPreviewHareImageFromThumbnailHareImage(hareImage, subscriber)
    }

    /**
     * editSenderImage may be null. The use case merges the order pages and saves them, and the
     * resulting page numbers go to showProductImage. Each call uses a new
     * PurchaseConfirmScaleupStrategy.
     */
    override fun mergeProductImage(editSenderImage: Bitmap?) {

        val subscriber = GetPagesForPurchaseConfirmImageMergeSubscriber()
        disposableList.add(subscriber)
        storePurchaseConfirmUseCase.mergeOrderImageAndSave(subscriber, editSenderImage, PurchaseConfirmScaleupStrategy())
    }

    /**
     * Takes one of three paths. For a store add-on order where the first product's photos all lack
     * trimming info, the view gets no product images. If sender info exists, the sender image is
     * fetched, shown and then merged. Otherwise a given senderImage is uploaded in the background
     * and the merge runs at once.
     */
    override fun fetchSenderImage(senderImage: SenderImage?) {
        // 店舗追加注文で全写真にトリミング情報がない場合は空の商品画像を表示する。
        val registerCartModel = storeUseCase.registerCartModel
        // The != false test also holds when syohin_list, its first item or photo_list is null, and
        // all() is true on an empty list. So a flagged order with no photos also shows an empty
        // product image.
        if (registerCartModel?.isExistTrimmingTenpoAddOrder == true &&
            registerCartModel.syohin_list?.firstOrNull()?.photo_list?.all { photo -> photo.isNotExistTrimmingInfo() } != false)
        {
            storePurchaseConfirmView.showProductImage(emptyList())
        } else {
            if (storePurchaseConfirmUseCase.existSenderInfo()) {
                val subscriber = FetchSenderImageSubscriber()
                disposableList.add(subscriber)
                storePurchaseConfirmUseCase.fetchSenderImage(subscriber)
            } else {
                if (senderImage != null) {

                    val subscriber = UploadNoDataSenderSubscriber()

                    // The map builds the SenderImage from the raw data, the path prefix from
                    // system data and the login token. A missing token throws
                    // TokenNotFoundException inside the stream, where UploadNoDataSenderSubscriber
                    // only logs it.
                    systemDataUseCase.searchSystemData(SystemDataParams.SENDER_IMAGE_FILE_PATH_PREFIX)
                        .map { model: SystemDataModel ->
                            val token = loginUseCase.getToken() ?: throw TokenNotFoundException()
                            SenderImage.from(senderImage.rawDatas, model.result, token)
                        }
                        .flatMapCompletable { sdImage ->
                            // uploadしてsaveする。
                            editSenderUseCase.uploadSenderImage(sdImage)
                                .doOnComplete {
                                    // The save call sits in doOnComplete, so it runs only after
                                    // the upload succeeds; a failed upload leaves nothing saved.
                                    editSenderUseCase.saveSenderImage(sdImage)
                                }
                        }
                        .subscribe(subscriber)
                }
                // This runs right away rather than after the upload, and it passes no sender
                // image. The merge therefore does not wait for the upload chain above.
                mergeProductImage()
            }
        }
    }

    /**
     * This method and the getters and clear methods below give access to, and reset, images held
     * by imageMergeUseCase.
     */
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
     * This call and the next three forward the caller's subscriber directly, so they are outside
     * disposableList.
     */
    override fun getCalendarPattern(pattern: String, cdSyohin: String?, subscriber: SingleObserver<List<CalendarPattern>>) {
        storeUseCase.getCalendarPattern(pattern, cdSyohin, subscriber)
    }

    override fun getNameplateList(cdSyohin: Int, subscriber: SingleObserver<StoreNamePlateModel>) {
        storeEditUseCase.getNamePlateList(cdSyohin, subscriber)
    }

    override fun uploadItem(prefixPath: String, subscriber: SingleObserver<List<ToriFile>>) {
        storeUseCase.uploadItem(prefixPath, subscriber)
    }

    /**
     * The prefix path that comes back is given to the view's uploadOrderImage.
     */
    override fun fetchPrefixPathUploadOrder() {
        val subscriber = FetchPrefixPathUploadOrder()
        disposableList.add(subscriber)
        storeUseCase.fetchPrefixPathUploadOrder(subscriber)
    }

    /**
     * Cart registration continues through addToCartProcess only when no KeImage upload reports a
     * failure; the first failure is shown instead.
     */
    override fun uploadKeImageIfNeeded() {
        val subscriber = UploadKeImageIfNeededSubscriber()
        disposableList.add(subscriber)
        storePurchaseConfirmUseCase.uploadKeImageIfNeeded().subscribe(subscriber)
    }

    override fun existsMyHistoryPhotoData() {
        // A null privilege only clears the flag. Otherwise the confirm-order view is shown, the
        // shop name is requested, and then the flag is set to true.
        when (myHistoryPhotoUseCase.myHistoryPrivilege) {
            null -> {
                storePurchaseConfirmView.setExistsMyHistoryPhotoData(false)
            }
            else -> {
                storePurchaseConfirmView.showConfirmOrderForMyHistoryPhoto()
                loadShopNameForMyHistoryPhoto()
                storePurchaseConfirmView.setExistsMyHistoryPhotoData(true)
            }
        }
    }

    /**
     * The shop name arrives as a Maybe; an empty result changes nothing on screen.
     */
    private fun loadShopNameForMyHistoryPhoto() {
        val subscriber = FetchShopNameSubscriber()
        disposableList.add(subscriber)
        myHistoryPhotoUseCase.fetchShopName(subscriber)
    }


    override fun saveCouponCode(couponCode: String) {
        couponUseCase.saveCouponCode(couponCode)
    }

    /**
     * noPage is parsed with toInt, so a non-numeric string throws NumberFormatException before any
     * subscription. The height is kept in the subscriber and passed along with the bitmap.
     */
    override fun getUploadedOrderImage(noPage: String, height: Int) {
        val subscriber = GetUploadedOrderImageSubscriber(height)
        disposableList.add(subscriber)
        storePurchaseConfirmUseCase.getOrderImage(noPage.toInt()).observeOn(AndroidSchedulers.mainThread())
            .map { it.image }
            .subscribe(subscriber)
    }

    /**
     * The use case returns Pair(isOver10Over30, Pair(discountRate, discountCode)). Only when the
     * flag is true is the discount computed from selectedQuantityPrice and the column shown for
     * the quantity. A false result leaves the view unchanged.
     */
    override fun showDiscountColumn(quantity: Int, selectedQuantityPrice: Int, selectedQuantityPriceIncludeTax: Int) {
        val discountSubscriber = object: DisposableSingleObserver<Pair<Boolean,Pair<Int, Int>>>() {
            override fun onSuccess(over10Over30Discount: Pair<Boolean, Pair<Int, Int>>) {

                val isOver10Over30 = over10Over30Discount.first
                val discountRate = over10Over30Discount.second.first
                val discountCode = over10Over30Discount.second.second
                if (isOver10Over30)  {
                    getDiscountPrice10PercentOr20Percent(
                        selectedQuantityPrice,discountRate,discountCode
                    )
                    storePurchaseConfirmView.showDiscountColumnForOver10Or30Discount(quantity)
                }
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                storePurchaseConfirmView.showFailedApiModal(e)
            }
        }
        disposableList.add(discountSubscriber)
        storePurchaseConfirmUseCase.isOver10OrOver30DiscountPeriod(quantity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(discountSubscriber)
    }

    /**
     * The discount is the floor of price × rate × 0.01, negated. For example, a price of 1234 at
     * rate 10 gives floor(123.4) = 123, so −123. At rate 20 the same price gives floor(246.8) =
     * 246, so −246.
     */
    private fun getDiscountPrice10PercentOr20Percent(syohinPrice: Int, discountRate: Int, discountCode: Int) {
        // 10% or 20%の割引の値段
        val discountPrice =-1 *(Math.floor(syohinPrice * (discountRate * 0.01)).toInt())
        val discountPriceUnTax = -1 *(Math.floor(syohinPrice * (discountRate * 0.01)).toInt())

        // 10% or 20%の割引の税込の値段
        val taxSubscriber = object : DisposableSingleObserver<Int>() {
            override fun onSuccess(tax: Int) {
                storePurchaseConfirmView.showDiscountPriceIncludeTax(tax)
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                storePurchaseConfirmView.showFailedApiModal(e)
            }
        }
        // The discount line item is added and setDiscountPrice is called synchronously. The
        // tax-included amount arrives later through taxSubscriber, which is not tracked for
        // disposal.
        createDiscountFukameisai(discountPrice, discountCode)

        storeUseCase.getTotalPriceIncludeTax(discountPriceUnTax).subscribe(taxSubscriber)

        storePurchaseConfirmView.setDiscountPrice(discountPrice to discountPriceUnTax)
    }

    /**
     * The observer is added after subscribing, so a result delivered synchronously finishes before
     * it reaches the list.
     */
    override fun getPriceIncludeTax(price: Int) {
        val subscriber = DisposePriceTaxSubscriber()

        storeUseCase.getTotalPriceIncludeTax(price).subscribe(subscriber)

        disposableList.add(subscriber)
    }

    override fun getTotalPriceDiscountSyohin(list: List<DiscountSyohin>) {
        val subscriber = object : DisposableSingleObserver<List<DiscountSyohin>>() {
            override fun onSuccess(discountSyohins: List<DiscountSyohin>) {
                storePurchaseConfirmView.showTotalPriceIncludeTaxDiscountSyohin(discountSyohins)
            }

            override fun onError(e: Throwable) {
                storePurchaseConfirmView.showFailedApiModal(e)
            }
        }
        // concat subscribes to the per-item Singles one after another, so the collected list keeps
        // the input order. An empty input gives an empty list to onSuccess. The first error ends
        // the chain with showFailedApiModal.
        Single.concat(list.map(storeUseCase::getTotalPriceDiscountSyohin))
            .toList()
            .subscribe(subscriber)
        disposableList.add(subscriber)
    }

    /**
     * Builds a line item from the discount code, a null second argument, 1, and the negative
     * discount price in each of the last three slots.
     */
    private fun createDiscountFukameisai(price: Int, discountCode: Int) {
        val fukameisai =
            StorePurchaseConfirmActivity.Companion.FukaMeisai(discountCode, null, 1, price,price, price)

        storePurchaseConfirmView.addDiscountFukameisai(fukameisai)
    }

    override fun isNeededChangeDiscountTypeBalloon(balloon: ImageView) {
        // The discount type returned is passed to showHideDigitalNengaNote. Errors are only
        // logged.
        val discountSubscriber = object : DisposableSingleObserver<Constants.Discount10PercentOr20Percent>(){
            override fun onSuccess(discountType: Constants.Discount10PercentOr20Percent) {

                storePurchaseConfirmView.showHideDigitalNengaNote(discountType)
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }

        }
        disposableList.add(discountSubscriber)
        storePurchaseConfirmUseCase.isNeededChangeDiscountTypeBalloon()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(discountSubscriber)
    }

    override fun fetchPostCardDiscount(cdSyohin: Int) {
        val fetchPostCardDiscount = object : DisposableSingleObserver<List<StoreItemDetailSyohinModel>>() {
            override fun onSuccess(postCardList: List<StoreItemDetailSyohinModel>) {
                // An empty list and errors both leave the postcard discount options hidden.
                if (postCardList.isNotEmpty()) {
                    storePurchaseConfirmView.showPostcardDiscountOptions(postCardList)
                }
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }
        }

        storeUseCase.fetchPostCardDiscount(cdSyohin).subscribe(fetchPostCardDiscount)
    }

    override fun updatePostCardDiscountSyohin(syohin: StoreItemDetailSyohinModel?) {
        storePurchaseConfirmUseCase.updatePostCardDiscountSyohin(syohin)
    }

    /**
     * The sender comes from the first cart item; get(0) throws on an empty syohin_list. With no
     * sender, or a sender without data whose kichi exists, the flow goes straight to
     * fetchSenderImage. Otherwise the sender image is rendered for the size and page pattern,
     * saved, uploaded, and then fetched again.
     */
    override fun uploadSenderImage(imageNoData: SenderImage?) {

        val cart = getRegisterCartModel()
        val sender = cart?.syohin_list?.get(0)?.sender_info
        if (sender == null || (!sender.isExistData() && sender.isExistedKichi())) {
            fetchSenderImage(imageNoData)
        } else {
            val sender = Sender.of(sender)

            val uploadSubscriber = UploadSenderImageSubscriber()
            disposableList.add(uploadSubscriber)

            // A missing cart model throws NotSaveRegisterCartModelInStoreFlow synchronously, after
            // uploadSubscriber has already been added to the list.
            val registerCartModel = storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
            editSenderUseCase.fetchSizeByCdSize()
                .flatMap { size: Size ->
                    editSenderUseCase.fetchSenderImage(sender, size, registerCartModel.selectedPagePtn)
                }
                .flatMapCompletable { sdImage: SenderImage ->
                    Log.d(this::class.simpleName,sdImage.toString())
                    // Here the save call comes before the upload Completable is returned. In the
                    // fetchSenderImage path, the save call runs only after the upload completes.
                    editSenderUseCase.saveSenderImage(sdImage)
                    editSenderUseCase.uploadSenderImage(sdImage)
                }
                .subscribe(uploadSubscriber)
        }
    }

    /**
     * Works from the cached item detail. If the cache is missing, has no products, or the first
     * product has no cd_gazo_file, it returns without any view call. Otherwise it downloads the
     * image and shows it as a single order image.
     */
    override fun getImageFromItemDetailCache(cdSyohin: Int) {
        val detailModel = storeUseCase.getCacheStoreItemDetailModel(cdSyohin, false)

        val cd_gazo_file = detailModel?.result?.syohin?.firstOrNull()?.cd_gazo_file ?: return

        val subscriber = SingleMergedImageSubscriber()
        disposableList.add(subscriber)
        storePurchaseConfirmUseCase.downloadImage(cd_gazo_file, subscriber)
    }

    override fun isNengaTimeOpen(): Boolean {

        return isNengaTime
    }

    override fun containsKichijitsuWithinSenderImage() {
    }

    /**
     * The sentence is a Maybe: a value is shown, an empty result calls showKichiInfo with no
     * argument, and an error opens the failure modal. This observer is not tracked in
     * disposableList.
     */
    override fun getKichiInfo() {
        val subscriber = object : DisposableMaybeObserver<AnniversarySentence>(){
            override fun onSuccess(anniversarySentence: AnniversarySentence) {
                storePurchaseConfirmView.showKichiInfo(anniversarySentence)
            }

            override fun onComplete() {
                storePurchaseConfirmView.showKichiInfo()
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                storePurchaseConfirmView.showFailedApiModal(e)
            }
        }
        storePurchaseConfirmUseCase.kichijituSentence
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }


    /**
     *
     * バインド領域
     *
     */


    inner class GetUploadedOrderImageSubscriber(val height: Int) : DisposableSingleObserver<Bitmap>() {
        /**
         * The height stored at construction is what places the bitmap in the fragment.
         */
        override fun onSuccess(orderImage: Bitmap) {
            storePurchaseConfirmView.showOrderImageOnFragment(orderImage, height)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class FetchShopNameSubscriber : DisposableMaybeObserver<Shop>() {
        override fun onSuccess(t: Shop) {
            storePurchaseConfirmView.showShopInfo(t)
        }

        /**
         * An empty result is intentionally silent; no shop info is shown.
         */
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class SingleMergedImageSubscriber : DisposableSingleObserver<Bitmap>() {
        /**
         * Shared by getOrderImage and getImageFromItemDetailCache to display a single bitmap.
         */
        override fun onSuccess(mergedImage: Bitmap) {
            storePurchaseConfirmView.showSingleOrderImage(mergedImage)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class FetchSenderImageSubscriber : DisposableSingleObserver<Bitmap>() {
        /**
         * Displays the sender image first, then starts the page merge with that bitmap. This is
         * the last step of the sender-info path in fetchSenderImage.
         */
        override fun onSuccess(senderImage: Bitmap) {
            storePurchaseConfirmView.showEditSenderImage(senderImage)
            mergeProductImage(senderImage)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class GetPagesForPurchaseConfirmImageMergeSubscriber : DisposableSingleObserver<List<Int>>() {
        override fun onSuccess(pages: List<Int>) {
            storePurchaseConfirmView.showProductImage(pages)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class FetchPrefixPathUploadOrder : DisposableSingleObserver<String>() {
        override fun onSuccess(prefixPath: String) {
            storePurchaseConfirmView.uploadOrderImage(prefixPath)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class UploadKeImageIfNeededSubscriber : DisposableSingleObserver<List<KeImage.UploadResult>>() {
        override fun onSuccess(results: List<KeImage.UploadResult>) {
            // Only the first UploadFailure is reported, even when several uploads failed.
            val keImageUploadFailure = results.filterIsInstance(KeImage.UploadFailure::class.java)
                .firstOrNull()
            if (keImageUploadFailure != null) {
                storePurchaseConfirmView.showKeImageUploadFailureModal(keImageUploadFailure)
            } else {
                storePurchaseConfirmView.addToCartProcess()
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class UploadSenderImageSubscriber : DisposableCompletableObserver() {
        /**
         * Completion runs fetchSenderImage again with no argument, so the freshly saved sender
         * info decides which path it takes.
         */
        override fun onComplete() {
            fetchSenderImage()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class DisposePriceTaxSubscriber: DisposableSingleObserver<Int>(){
        override fun onSuccess(tax: Int) {

            storePurchaseConfirmView.showPriceIncludeTax(tax)
        }
        override fun onError(e: Throwable) {
            Log.e("TAG","Calculate price with tax error " + e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class RegisterCartSubscriber : DisposableMaybeObserver<Pair<MyHistoryPrivilege.PaymentType, String?>>() {
        /**
         * paymentInfo.second may be null and is passed unchanged to showNextCompleteOrder. The
         * payment type is not used here.
         */
        override fun onSuccess(paymentInfo: Pair<MyHistoryPrivilege.PaymentType, String?>) {
            storePurchaseConfirmView.showNextCompleteOrder(paymentInfo.second)
            removeTempSave()
        }

        /**
         * An empty result clears the coupon and opens the cart web view only when a token exists.
         * Without a token, only the temporary save is removed.
         */
        override fun onComplete() {
            storeUseCase.clearCoupon()
            loginUseCase.getToken()?.let { storePurchaseConfirmView.transitionCartWebView(it) }
            removeTempSave()
        }

        override fun onError(e: Throwable) {
            // SKU errors open their own dialog and image-expiry API errors return to item detail.
            // Other API errors and all remaining errors show the failure modal, whose callback
            // leads to the store-top modal. Only that last branch logs.
            when (e) {
                is SkuNotFoundException -> {
                    storePurchaseConfirmView.showSkuNotFoundDataDialog()
                }
                is TeldeRelApiResponseFailureException -> {
                    if (e.isImageExpiredError()) {
                        storePurchaseConfirmView.showStoreItemDetailWhenErrorModal(e)
                    } else {
                        storePurchaseConfirmView.showFailedApiModal(e) {
                            storePurchaseConfirmView.showStoreTopBackWhenErrorModal()
                        }
                    }
                }

                else -> {
                    Log.e(this::class.simpleName, e.message, e)
                    storePurchaseConfirmView.showFailedApiModal(e) {
                        storePurchaseConfirmView.showStoreTopBackWhenErrorModal()
                    }
                }
            }
        }

        /**
         * The temporary save is removed only when a cart model with a storeProductCreationFlow
         * exists, keyed by its tempSaveId. Otherwise nothing happens.
         */
        private fun removeTempSave() {
            val cartModel = storeUseCase.registerCartModel
            val removeTempSubscriber = RemoveTempSaveItemSubscriber()
            disposableList.add(removeTempSubscriber)

            if (cartModel != null) {
                val productCreationFlow = cartModel.storeProductCreationFlow
                if (productCreationFlow != null) {
                    productCreationFlow.isPostCard
                    storeUseCase.removeTempSaveItem(cartModel.tempSaveId)
                        .subscribe(RemoveTempSaveItemSubscriber())
                }
            }
        }
    }

    inner class RemoveTempSaveItemSubscriber : DisposableCompletableObserver() {
        /**
         * The view is told only after the temporary save has been removed.
         */
        override fun onComplete() {
            storePurchaseConfirmView.removeTempSaveSuccess()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

    inner class UploadNoDataSenderSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            // The no-data sender upload reports nothing to the view; both outcomes are only
            // logged.
            Log.e("TAG","Upload complete")
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
        }
    }
    inner class CheckNengajoAcceptanceSubscriber: DisposableSingleObserver<NengajoAcceptance>() {
        override fun onSuccess(acceptance: NengajoAcceptance) {
            Log.d(javaClass.simpleName, "onSuccess")
            // The when covers both acceptance values, so every success sets the flag. An error
            // leaves isNengaTime at its previous value.
            isNengaTime = when(acceptance) {
                NengajoAcceptance.VALID_PERIOD -> true
                NengajoAcceptance.INVALID_PERIOD -> false
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "onError", e)
            storePurchaseConfirmView.showFailedApiModal(e)
        }
    }

}
