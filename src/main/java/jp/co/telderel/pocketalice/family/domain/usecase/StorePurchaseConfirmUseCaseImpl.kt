/*
 * Backs a store purchase-confirmation flow. It reads and updates the cart model held by
 * storeUseCase, renders the sender image, merges and saves order page images, uploads KE photos,
 * and evaluates discount periods from system data. Most methods start from
 * storeUseCase.registerCartModel and the first entry of its syohin_list, so the cart must be
 * registered before they are called. Results come back either as a returned Single or Maybe or
 * through a SingleObserver the caller passes in. Some methods hop to the main thread, while others
 * leave threading to the caller.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.KeImageFormatException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.FlKichijituGazo
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

/**
 * Every dependency is an injected val and the class keeps no mutable fields of its own, so all
 * state it changes lives in storeUseCase.registerCartModel.
 */
class StorePurchaseConfirmUseCaseImpl(
    val application: Application,
    val loginUseCase: LoginUseCase,
    val systemDataUseCase: SystemDataUseCase,
    val storeUseCase: StoreUseCase,
    val keImageUseCase: KeImageUseCase,
    val hareImageRepository: HareImageRepository,
    val editSenderRepository: EditSenderRepository,
    val orderImageRepository: OrderImageRepository,
    val imageMergeUseCase: ImageMergeUseCase,
    val imageMergeRepository: ImageMergeRepository
) : StorePurchaseConfirmUseCase {
    /**
     * Loads the stored order image for one page number. The work runs on a new thread and the
     * result is delivered on the main thread.
     */
    override fun getOrderImage(noPage: Int): Single<OrderImage> {
        return orderImageRepository.fetchOrderImage(noPage)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same threading as getOrderImage, but loads every stored order image that carries hare info.
     */
    override fun getOrderImageWithHareInfoKey(): Single<List<OrderImage>> {
        return orderImageRepository.fetchOrderImageWithHareInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * True only when a cart exists, its first item has sender_info holding data, and
     * shouldPrintSenderInfo is set. A missing cart gives false, but an empty syohin_list makes
     * first() throw.
     */
    override fun existSenderInfo(): Boolean {
        val registerCartModel = storeUseCase.registerCartModel

        val senderInfo = registerCartModel
            ?.syohin_list
            ?.first()
            ?.sender_info

        val isPrintSender = registerCartModel?.shouldPrintSenderInfo ?: false

        return senderInfo != null && senderInfo.isExistData() && isPrintSender
    }

    /**
     * The two IllegalStateExceptions below are thrown straight to the caller before anything
     * subscribes, so the subscriber never sees them. Errors raised later inside the chain do reach
     * the subscriber through onError.
     */
    override fun fetchSenderImage(subscriber: SingleObserver<Bitmap>) {
        val registerCartModel = storeUseCase.registerCartModel
            ?: throw IllegalStateException("カート登録情報がない状態で実行されました。")

        val syohin = registerCartModel.syohin_list.first()

        val senderInfo = syohin.sender_info
            ?: throw IllegalStateException("差出人情報がない状態で実行されました。")

        // Both system data lookups must succeed. Their label and start-time strings are combined
        // into one CalendarKind, which is used to render the anniversary date.
        Single.zip(
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL),
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME)
        ) { labels, startTimes -> CalendarKind.of(id = 0, japaneseCalendarLabelsString = labels.result, japaneseCalendarStartTimesString = startTimes.result) }
            .flatMap { calendarKind ->
                val righthere_cd_size = registerCartModel.syohin_list.firstOrNull()?.cd_size
                    ?: throw IllegalStateException("cd_sizeがない状態で実行されました。")

                // These throws happen inside flatMap, so a missing store display kind or member
                // code reaches the subscriber as onError.
                val kbHyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo ?: throw HyojiTenpoNotFoundException()
                val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()

                // The size code, display kind value and member code are all passed to the
                // repository as strings.
                editSenderRepository.getPostCardDetail(righthere_cd_size.toString(), kbHyojiTenpo.value.toString(), cdKaiin.toString())
                    .flatMap { resultResponse ->
                        resultResponse.result
                            ?.size
                            ?.first()
                            ?.let { size ->
                                val fl_kichijitu_gazo = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                                    size.fl_kichijitu_gazo
                                } else {
                                    registerCartModel.selectedPagePtn?.fl_kichijitu_gazo
                                }

                                // The anniversary is dropped when either flag is "0". For example,
                                // fl_kichijitu "1" with a pattern flag of "0" gives no
                                // anniversary. A null pattern flag alone keeps the anniversary.
                                val sender = if (size.fl_kichijitu == "0"
                                    || fl_kichijitu_gazo == "0") {
                                    Sender.of(senderInfo).copy(anniversary = null)
                                } else {
                                    Sender.of(senderInfo)
                                }

                                // Renders the sender image to a local file and rejects an empty
                                // path or empty file. It then wraps the file with the server path
                                // prefix and login token, and emits its bitmap. A missing token
                                // fails the chain with TokenNotFoundException.
                                editSenderRepository.createSenderImageLocal(Size.from(size), sender, calendarKind, registerCartModel.selectedPagePtn)
                                    .doOnSuccess { senderImage ->
                                        // パスが空、またはファイルが空の場合はエラーとする
                                        if (senderImage.senderLocalPath.isNullOrEmpty() || File(senderImage.senderLocalPath).length() <= 0) {
                                            // Throwing inside doOnSuccess turns the success into
                                            // onError for the subscriber.
                                            throw IllegalArgumentException()
                                        }
                                    }
                                    .flatMap { senderImage ->
                                        systemDataUseCase.searchSystemData(SystemDataParams.SENDER_IMAGE_FILE_PATH_PREFIX)
                                            .map { systemDataModel ->
                                                SenderImage.fromLocal(
                                                    filePath = senderImage.senderLocalPath,
                                                    serverPathPrefix = systemDataModel.result,
                                                    token = loginUseCase.getToken() ?: throw TokenNotFoundException())
                                            }
                                    }
                                    .flatMap { senderImage ->
                                        senderImage.getBitmap?.let { Single.just(it) }
                                    }
                            }
                    }
            }
            .subscribe(subscriber)
    }

    /**
     * Like the other cart setters and getters here, this does nothing when no cart is registered,
     * and the getter then returns null.
     */
    override fun saveSelectedHagakiType(selectedHagakiType: HagakiTypeModel) {
        storeUseCase.registerCartModel?.selectedHagakiType = selectedHagakiType
    }

    override val selectedHagakiType: HagakiTypeModel?
        get() = storeUseCase.registerCartModel?.selectedHagakiType

    /**
     * Stored on the cart model itself, so the quantity persists only as long as that cart object
     * does.
     */
    override fun saveQuantity(selectedQuantity: Int) {
        storeUseCase.registerCartModel?.selectedQuantity = selectedQuantity
    }

    override val quantity: Int?
        get() = storeUseCase.registerCartModel?.selectedQuantity

    /**
     * Clears the saved order images before merging, so the saved set ends up holding only this
     * merge's pages. The page numbers reach the subscriber on the main thread.
     */
    override fun mergeOrderImageAndSave(
        subscriber: SingleObserver<List<Int>>,
        editSenderImage: Bitmap?,
        purchaseConfirmScaleupStrategy: ImageMergeUseCaseImpl.ImageScaleupStrategy
    ) {
        orderImageRepository.clearOrderImages()
            .observeOn(Schedulers.newThread())
            .andThen(mergeOrderImage(editSenderImage, purchaseConfirmScaleupStrategy))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Saves each merged page, then maps it to its page number, using 0 when the page or its number
     * is missing. flatMap collects the numbers in the order their saves finish.
     */
    private fun mergeOrderImage(
        editSenderImage: Bitmap?,
        purchaseConfirmScaleupStrategy: ImageMergeUseCaseImpl.ImageScaleupStrategy
    ): Single<List<Int>> {
        return imageMergeUseCase.mergeProductImagesForPurchaseConfirm(editSenderImage, purchaseConfirmScaleupStrategy)
            .observeOn(Schedulers.newThread())
            .flatMap { pageForImageMergeModel ->
                orderImageRepository.saveOrderImage(pageForImageMergeModel)
                    .toSingle {
                        // The page model is emitted only after its save completes.
                        pageForImageMergeModel
                    }
                    .toObservable()
            }.map { model ->
                model.page?.no_page?.toInt() ?: 0
            }
            .toList()
    }

    /**
     * Checks each photo of the first item and uploads the KE ones not already on the server.
     * Photos that need no upload add nothing, so the result list can be shorter than the photo
     * list. A missing cart, item or photo list gives an empty list.
     */
    override fun uploadKeImageIfNeeded(): Single<out List<KeImage.UploadResult>> {

        return storeUseCase.registerCartModel
            ?.syohin_list
            ?.first()
            ?.photo_list
            ?.let { photoList ->
                Observable
                    .fromIterable(photoList)
                    .subscribeOn(Schedulers.single())
                    .flatMap { photo ->
                        createNeedsKeImageUploadSingle(photo).flatMapObservable { needsKeImageUpload ->
                            when (needsKeImageUpload) {
                                true -> {
                                    // This cast holds because createNeedsKeImageUploadSingle
                                    // returns true only when imageInfo is a KeInfo.
                                    val keImageId = (photo.imageInfo as KeInfo).id
                                    uploadKeImageWithCheck(keImageId)
                                        .doOnSuccess { uploadResult ->
                                            if (uploadResult is KeImage.UploadSuccess) {
                                                // Writes the uploaded file code back into the cart's
                                                // photo, so later order steps use the server copy.
                                                photo.cd_file = uploadResult.cdFile
                                            }
                                        }
                                        .toObservable()
                                }
                                false -> {
                                    Observable.empty()
                                }
                            }
                        }
                    }
                    .toList()
                    .flatMap { results -> this.deleteKeImageIfAllSuccess(results) }
            } ?: Single.just(listOf())
    }

    /**
     * Local KE images are deleted only when every result is a success. An empty list counts as all
     * success but has nothing to delete. The deletions are fired without waiting, and the results
     * are returned unchanged either way.
     */
    private fun deleteKeImageIfAllSuccess(results: List<KeImage.UploadResult>): Single<List<KeImage.UploadResult>> {
        if (results.all { it is KeImage.UploadSuccess }) {
            results.forEach { uploadResult ->
                val cd = (uploadResult as KeImage.UploadSuccess).cd
                keImageUseCase.deleteKeImage(cd)
                    .subscribe()
            }
        }
        return Single.just(results)
    }

    /**
     * An upload is needed when the photo is KE type and no uploaded copy is found. A missing or
     * blank recorded file name counts as not uploaded, so a KE photo without a name gives true. A
     * KE photo whose recorded file exists gives false. Non-KeInfo photos give false immediately.
     */
    private fun createNeedsKeImageUploadSingle(photo: Photo): Single<Boolean> {
        val isKe = photo.imageInfo?.getImageInfoType() == ImageInfo.ImageType.KE
        val id = (photo.imageInfo as? KeInfo)?.id ?: return Single.just(false)
        return keImageUseCase.getKeImageUploadedFileNameFromPictureId(id)
            .toSingle("").flatMap { uploadedFileName ->
                (if (uploadedFileName.isBlank()) Single.just(false) else keImageUseCase.existsUploadedKeImage(uploadedFileName))
                    .map { uploaded ->
                        return@map !uploaded && isKe
                    }
            }
    }

    /**
     * Loads the local KE image for the picture id, uploads it, then checks the upload through
     * handleUploadResult.
     */
    private fun uploadKeImageWithCheck(keImageId: String): Single<KeImage.UploadResult> {
        return keImageUseCase.getKeImageFormPictureId(keImageId)
            .flatMap { keImage ->
                keImageUseCase.uploadImage(keImage)
                    .flatMap { handleUploadResult(it) }
            }
    }

    /**
     * Only successful uploads are checked. Other results pass through unchanged.
     */
    private fun handleUploadResult(uploadResult: KeImage.UploadResult): Single<KeImage.UploadResult> {
        return when (uploadResult) {
            is KeImage.UploadSuccess -> {
                checkUploadKeImage(uploadResult)
                    .map { uploadResult }
            }
            else -> Single.just(uploadResult)
        }
    }

    /**
     * Downloads the file just uploaded and tests whether it is usable. An Unavailable result
     * throws KeImageFormatException, which fails the whole uploadKeImageIfNeeded chain.
     */
    private fun checkUploadKeImage(uploadResult: KeImage.UploadSuccess): Single<KeImage.Companion.AvailableResult> {
        return keImageUseCase.downloadKeImage(uploadResult.cdFile)
            .flatMap { keImageUseCase.isAvailableKeImage(it) }
            .doOnSuccess { availableResult ->
                if (availableResult is KeImage.Companion.Unavailable) {
                    throw KeImageFormatException()
                }
            }
    }

    /**
     * When editSenderImage is null, nothing subscribes and the subscriber gets no callback at all.
     */
    override fun mergeEditSenderImage(
        subscriber: SingleObserver<Pair<Bitmap, Boolean>>,
        editSenderImage: Bitmap?,
        purchaseConfirmScaleupStrategy: ImageMergeUseCaseImpl.ImageScaleupStrategy
    ) {
        if (editSenderImage != null) {
            imageMergeUseCase.mergeEditSenderImage(dstBitmap = null, srcBitmap =  editSenderImage, imageScaleupStrategy = purchaseConfirmScaleupStrategy)
                .subscribe(subscriber)
        }
    }

    /**
     * Emits true only when the first size's fl_kichijitu_gazo parses to NOT_CONTAIN. A missing
     * size or flag emits false. A missing size code or product code returns an
     * IllegalStateException error.
     */
    override fun containsKichijitsuWithinSenderImage(): Single<Boolean> {
        val registerCartModel = storeUseCase.registerCartModel
        val storeProductCreationFlow = registerCartModel?.storeProductCreationFlow

        val isFlKichijituGazoNotContain: Single<Boolean>
        // Post card flows look up the detail by size code, and other flows look up the item detail
        // by product code.
        isFlKichijituGazoNotContain = if (storeProductCreationFlow?.isPostCard == true) {
            val cdSize = registerCartModel?.syohin_list?.firstOrNull()?.cd_size ?: return Single.error(IllegalStateException())
            storeUseCase.getPostCardDetail(cdSize)
        } else {
            val cdSyohin = registerCartModel?.syohin_list?.firstOrNull()?.cd_syohin ?: return Single.error(IllegalStateException())
            storeUseCase.getItemDetail(cdSyohin)
        }.subscribeOn(Schedulers.newThread())
            .map { it ->
                val flKichijituGazo = it.result?.size
                    ?.firstOrNull()
                    ?.fl_kichijitu_gazo
                    ?.let {
                        FlKichijituGazo.from(it)
                    }
                return@map flKichijituGazo == FlKichijituGazo.NOT_CONTAIN
            }

        return isFlKichijituGazoNotContain
    }

    /**
     * Each subscription that emits also writes the formatted sentence into
     * dataSenderMemorial.dataKichi and saves the cart, so subscribing has a side effect. The Maybe
     * is empty when ym_kichijitu is null, and a missing suffix kind defaults to 0.
     */
    override val kichijituSentence: Maybe<AnniversarySentence> get() {
        val registerCartModel = storeUseCase.registerCartModel
        val ym_kichijitu = registerCartModel?.syohin_list?.firstOrNull()?.sender_info?.ym_kichijitu
        val kb_kichijitu_suffix = registerCartModel?.syohin_list?.firstOrNull()?.sender_info?.kb_kichijitu_suffix
        val sentenceNengoText = registerCartModel?.syohin_list?.firstOrNull()?.sender_info?.sentenceNengoText

        return if (ym_kichijitu != null) {
            Maybe.just(AnniversarySentence(Anniversary.from(ym_kichijitu, sentenceNengoText), AnniversarySuffix.of(kb_kichijitu_suffix ?: 0)))
                .map { anniversarySentence ->
                    registerCartModel!!.apply {
                        dataSenderMemorial?.dataKichi = anniversarySentence.getFormattedString()
                    }.also {
                        storeUseCase.saveRegisterCartModel(it)
                    }

                    anniversarySentence
                }
        } else {
            Maybe.empty()
        }
    }

    /**
     * Applies only to new-year category items with at least 10 pieces. Quantities 10 to 29 read
     * the 10-piece setting, and 30 or more read the 30-piece setting. The result pairs whether the
     * server time falls in the period with the setting's min and max values.
     */
    override fun isOver10OrOver30DiscountPeriod(selectedQuantity: Int): Single<Pair<Boolean, Pair<Int, Int>>> {
        val storeProductCreationFlow = storeUseCase.registerCartModel?.storeProductCreationFlow
        return if (storeProductCreationFlow?.isNewYearCategory == true && selectedQuantity >= 10) {
            val systemDataParam = if (selectedQuantity in 10..29) {
                SystemDataParams.DISCOUNT_10_PERCENT_10_PIECE
            } else {
                SystemDataParams.DISCOUNT_20_PERCENT_30_PIECE
            }

            Single.zip(systemDataUseCase.getServerTime(), systemDataUseCase.searchSystemData(systemDataParam)) { serverTime, systemData ->
                val datePeriod = systemData.result.split(",")
                val startDate = datePeriod[0]
                val endDate = datePeriod[1]
                // A min or max that is not a number becomes 0.
                val min = datePeriod[2].toIntOrNull() ?: 0
                val max = datePeriod[3].toIntOrNull() ?: 0

                // A value shorter than 9 characters is treated as a bare 8-digit day. The start
                // gets 000000 and the end gets 235959, so the period runs through the whole end
                // day.
                val startDateFormat = if (startDate.length < 9) startDate + "000000" else startDate
                val endDateFormat = if (endDate.length < 9) endDate + "235959" else endDate

                DateUtil.isDateBetween(DateUtil.convertYYYYMMDD_hhmmss(startDateFormat), DateUtil.convertYYYYMMDD_hhmmss(endDateFormat), serverTime) to (min to max)
            }
        } else {
            // Any other case gives not-in-period with zero bounds, and no server lookup is made.
            Single.just(false to (0 to 0))
        }
    }

    /**
     * Reads only the start and end fields of both discount settings. An active 10-percent period
     * wins regardless of the 20-percent one, a 20-percent-only period gives DISCOUNT_20_PERCENT,
     * and neither gives NONE.
     */
    override fun isNeededChangeDiscountTypeBalloon(): Single<Constants.Discount10PercentOr20Percent> {
        return Single.zip(systemDataUseCase.getServerTime(), systemDataUseCase.searchSystemData(SystemDataParams.DISCOUNT_10_PERCENT_10_PIECE), systemDataUseCase.searchSystemData(SystemDataParams.DISCOUNT_20_PERCENT_30_PIECE)) { serverTime, systemDataDiscount10Percent, systemData20Percent->
            val datePeriod10pair = systemDataDiscount10Percent.result.split(",")
            val startDate10 = datePeriod10pair[0]
            val endDate10 = datePeriod10pair[1]

            val datePeriod20pair = systemData20Percent.result.split(",")
            val startDate20 = datePeriod20pair[0]
            val endDate20 = datePeriod20pair[1]

            val startDate10DateFormat = if (startDate10.length < 9) startDate10 + "000000" else startDate10
            val endDate10DateFormat = if (endDate10.length < 9) endDate10 + "235959" else endDate10
            val startDate20DateFormat = if (startDate20.length < 9) startDate20 + "000000" else startDate20
            val endDate20DateFormat = if (endDate20.length < 9) endDate20 + "235959" else endDate20

            val is10PercentAvailablePeriod = DateUtil.isDateBetween(DateUtil.convertYYYYMMDD_hhmmss(startDate10DateFormat), DateUtil.convertYYYYMMDD_hhmmss(endDate10DateFormat), serverTime)
            val is20PercentAvailablePeriod = DateUtil.isDateBetween(DateUtil.convertYYYYMMDD_hhmmss(startDate20DateFormat), DateUtil.convertYYYYMMDD_hhmmss(endDate20DateFormat), serverTime)

            if (is10PercentAvailablePeriod) {
                Constants.Discount10PercentOr20Percent.DISCOUNT_10_PERCENT_AND_20_PERCENT
            } else if (is20PercentAvailablePeriod && !is10PercentAvailablePeriod) {
                Constants.Discount10PercentOr20Percent.DISCOUNT_20_PERCENT
            } else {
                Constants.Discount10PercentOr20Percent.NONE
            }
        }
    }

    /**
     * Stores the discount item on the cart, or does nothing when no cart is registered.
     */
    override fun updatePostCardDiscountSyohin(syohin: StoreItemDetailSyohinModel?) {
        storeUseCase.registerCartModel?.apply {
            postCardDiscountSyohin = syohin
        }
    }

    /**
     * Builds the image URL from path and loads it with Picasso. The work runs on a new thread and
     * the bitmap is delivered on the main thread.
     */
    override fun downloadImage(path: String, subscriber: SingleObserver<Bitmap>) {
        PicassoSingleObservable.create(application) {
            Urls.getNewSyohinImageUrl(path)
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }
}
