/*
 * Produces a sample New Year card image by laying images over a store product's page layout, and
 * also reports order acceptance and the server date with the ship date.
 * fetchSampleNengajoMergedImage reads a size code from system data, loads the product detail and
 * item page, fetches one image per koma, downloads the source and mask bitmaps, then merges for
 * front or back. A single SampleNengaMergeInfo.Builder is passed down the Rx chain and filled in
 * that order, so build() must run last. Its lateinit fields throw if read before they are set.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel

class NengaUseCaseImpl @Inject constructor(
    private val application: Application,
    private val hareImageUseCase: HareImageUseCase,
    private val imageMergeUseCase: ImageMergeUseCase,
    private val systemDataUseCase: SystemDataUseCase,
    private val storeUseCase: StoreUseCase,
    private val nengaRepository: NengaRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    val storeRepository: StoreRepository
) :
    NengaUseCase {

    /**
     * Converts the repository's raw status into a NengajoAcceptance through NengajoAcceptance.of.
     */
    override fun checkNengajoAcceptance(): Single<NengajoAcceptance> =
        nengaRepository.checkNengajoAcceptance().map { NengajoAcceptance.of(it.status) }

    /**
     * Callback variant: subscribes the given observer to the Single above, so each call starts a
     * new request.
     */
    override fun checkNengajoAcceptance(subscriber: SingleObserver<NengajoAcceptance>) {
        checkNengajoAcceptance().subscribe(subscriber)
    }

    /**
     * Holds all the inputs for one merge call. komaRects, komaAngles and maskImages are each built
     * from masks, so they are in no_zorder order. The constructor is private, so only
     * Builder.build creates it.
     */
    private data class SampleNengaMergeInfo private constructor(
        val sourceImage: Bitmap,
        val hareImages: List<ImageInfo>,
        val komaRects: List<Rect>,
        val komaAngles: List<Float>,
        val maskImages: List<Bitmap>,
        val kbBackground: Int
    ) {
        /**
         * Mutable accumulator. Each stage of buildSampleNengaMergeInfo sets one field and returns
         * the same instance.
         */
        class Builder {
            lateinit var storeItemDetailModel: StoreItemDetailModel
            lateinit var storeItemPageModel: StoreItemPageModel
            lateinit var hareImages: List<ImageInfo>
            lateinit var sourceImage: Bitmap
            lateinit var maskImages: List<Bitmap>

            /**
             * The masks!! calls throw NullPointerException when the item page has no first page or
             * komas. This fails the stream.
             */
            fun build(): SampleNengaMergeInfo {
                val komaRects = masks!!.map {
                    // Converts a position and size into edges. For example, noMaskLeft 10,
                    // noMaskTop 20, noMaskWidth 100 and noMaskHeight 50 give Rect(10, 20, 110,
                    // 70).
                    Rect(
                        it.noMaskLeft,
                        it.noMaskTop,
                        it.noMaskLeft + it.noMaskWidth,
                        it.noMaskTop + it.noMaskHeight
                    )
                }
                val komaAngles = masks!!.map { it.cdMaskKakudo.toFloat() }
                // A missing kb_background becomes 0, which selects the front merge in
                // fetchSampleNengajoMergedImage.
                val kbBackground = storeItemPageModel.result?.firstPage?.kb_background?.toInt() ?: 0
                return SampleNengaMergeInfo(
                    sourceImage,
                    hareImages,
                    komaRects,
                    komaAngles,
                    maskImages,
                    kbBackground
                )
            }

            private val page: StoreItemPagePageModel?
                get() = storeItemPageModel.result?.firstPage

            /**
             * Sorted by no_zorder. This sets the order of every list derived from masks.
             */
            private val komas: List<StoreItemPagePageKomaModel>?
                get() = page?.getKomas()?.sortedBy { it.no_zorder }

            /**
             * Computed again on every read, so fetchSourceImageAndMaskImage and build() each
             * rebuild the list from the current storeItemPageModel.
             */
            val masks: List<Koma>?
                get() = komas?.map { model ->
                    val mask = model.kb_mask2?.let { Constants.KbMask2.of(it.toInt()) ?: Constants.KbMask2.COMMON }
                        ?: Constants.KbMask2.COMMON
                    // COMMON masks always use fromMask1. A non-COMMON mask uses fromMask1 only
                    // when the koma is PORTRAIT or BOTH. A null or other hoko leads to fromMask2.
                    if (mask == Constants.KbMask2.COMMON) {
                        Koma.fromMask1(model)
                    } else {
                        val hoko = model.kb_hoko?.let { Constants.KomaKbHoko.of(it.toByte()) }
                        if (hoko == Constants.KomaKbHoko.PORTRAIT || hoko == Constants.KomaKbHoko.BOTH) {
                            Koma.fromMask1(model)
                        } else {
                            Koma.fromMask2(model)
                        }
                    }
                }

            /**
             * When the first page's first ptn is null, the URL comes from the product detail's
             * first size and is called with true. Otherwise it comes from the ptn's cd_gazo_file
             * with false. If either file code is missing, it throws IllegalStateException.
             */
            val sourceImageUrl: String?
                get() = if (storeItemPageModel.result?.page?.first()?.ptn?.get(0) == null) {
                    storeItemDetailModel.result?.size?.first()?.cd_gazo_file?.let {
                        Urls.getProductSourceImageUrl(it, true)
                    } ?: throw IllegalStateException()
                } else {
                    storeItemPageModel.result?.page?.first()?.ptn?.get(0)?.cd_gazo_file?.let {
                        Urls.getProductSourceImageUrl(it, false)
                    } ?: throw IllegalStateException()
                }
        }

    }

    /**
     * The Maybe errors if any stage throws, for example on a missing cd_syohin, source URL or
     * empty image result.
     */
    override fun fetchSampleNengajoMergedImage(): Maybe<Bitmap> =
        systemDataUseCase.getSampleNengaCdSize()
            .flatMap { buildSampleNengaMergeInfo(it) }
            .map {
                // 0 means no background flag, so the front merge is used. Any other value selects
                // the back merge.
                if (it.kbBackground == 0) {
                    imageMergeUseCase.mergeHareImagesToSyohinForFront(
                        it.sourceImage,
                        it.hareImages,
                        it.komaRects,
                        it.komaAngles,
                        it.maskImages,
                        ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
                    )
                } else {

                    imageMergeUseCase.mergeHareImagesToSyohinForBack(
                        it.sourceImage,
                        it.hareImages,
                        it.komaRects,
                        it.komaAngles,
                        it.maskImages,
                        ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
                    )
                }
            }

    /**
     * systemDataModel.result is parsed as an Int and used as the size code for both the detail and
     * the item page lookups. The stages must run in this order because each reads fields set by
     * the previous one.
     */
    private fun buildSampleNengaMergeInfo(systemDataModel: SystemDataModel): Maybe<SampleNengaMergeInfo> =
        storeUseCase.getPostCardDetail(systemDataModel.result.toInt())
            .flatMap { buildMergeInfoBuilder(systemDataModel, it) }
            .flatMap { fetchRandomHareImage(it) }
            .flatMap { fetchSourceImageAndMaskImage(it) }
            .map { it.build() }
            .toMaybe()

    private fun buildMergeInfoBuilder(
        systemDataModel: SystemDataModel,
        storeItemDetailModel: StoreItemDetailModel
    ): Single<SampleNengaMergeInfo.Builder> {
        val builder = SampleNengaMergeInfo.Builder()
        builder.storeItemDetailModel = storeItemDetailModel

        // The exception is thrown inside flatMap, so it reaches subscribers as an onError.
        val cdSyohin = builder.storeItemDetailModel.result
            ?.syohin?.first()
            ?.cd_syohin
            ?.toInt() ?: throw IllegalStateException("cdSyohinが取得できませんでした")

        return storeUseCase.getItemPage(cdSyohin, systemDataModel.result.toInt())
            .map {
                builder.storeItemPageModel = it
                builder
            }
    }

    /**
     * Asks for one image per koma, using the koma's orientation, and collects them into
     * builder.hareImages.
     */
    private fun fetchRandomHareImage(builder: SampleNengaMergeInfo.Builder) =
        Observable.fromIterable(builder.storeItemPageModel.result?.firstPage?.getKomas()?.sortedBy { it.no_zorder })
            .flatMapSingle { koma ->
                val kbHoko = koma.kb_hoko?.let { Constants.KomaKbHoko.of(it.toByte()) }
                // PORTRAIT and BOTH komas request lengthwise images. Anything else, including a
                // null kb_hoko, requests crosswise.
                val direction = if (kbHoko == Constants.KomaKbHoko.PORTRAIT || kbHoko == Constants.KomaKbHoko.BOTH)
                    ImageDirectionType.LENGTHWISE
                else
                    ImageDirectionType.CROSSWISE

                // The repository flag chooses the source: the latest album when
                // isFirstShowHomeSlider is true, otherwise one general image.
                val imageSingle = if (appMemoryCachedRepository.isFirstShowHomeSlider()) {
                    hareImageUseCase.getRandomLatestAlbumImage(direction)
                } else {
                    hareImageUseCase.getImagesRandom(1, direction)
                }
                // first() throws NoSuchElementException when the use case returns an empty list,
                // and this fails the whole chain.
                imageSingle.map { it.first() }
            }
            .toList()
            .map {
                builder.hareImages = it
                builder
            }

    /**
     * Downloads the source image and the mask bitmaps concurrently, each on a new thread, and
     * stores both in the builder once both finish.
     */
    private fun fetchSourceImageAndMaskImage(builder: SampleNengaMergeInfo.Builder) =
        Single.zip(
            PicassoSingleObservable.create(application) {
                builder.sourceImageUrl ?: throw IllegalStateException("合成元画像URLが取得できませんでした")
            }.subscribeOn(Schedulers.newThread()),
            Observable.fromIterable(builder.masks).concatMap {
                // A null maskUrl is passed as an empty string to PicassoSingleObservable.
                PicassoSingleObservable.create(application) { it.maskUrl ?: "" }
                    .subscribeOn(Schedulers.newThread()).toObservable()
            }.toList(),
            BiFunction { sourceImage: Bitmap, maskImages: List<Bitmap> ->
                builder.apply {
                    this.sourceImage = sourceImage
                    this.maskImages = maskImages

                }
            }
        )

    /**
     * サーバー時刻(MMdd形式)と発送日を取得します。
     */
    override fun fetchServerTimeAndShipDate(): Maybe<Pair<String, ResponseShipDate.Result>> {
        // Completes empty when the ship-date response has a null result. The server date is
        // formatted as MMdd with the Japan formatter, so 28 December becomes "1228".
        return Maybe.zip(
            systemDataUseCase.getServerTime().toMaybe(),
            storeRepository.fetchShipDate().flatMapMaybe { t: ResponseShipDate ->
                t.result?.let { Maybe.just(it) } ?: Maybe.empty()
            },
            { serverDay: Date, shipDay: ResponseShipDate.Result ->
                DateUtil.getSimpleDateFormatInJapan("MMdd").format(serverDay) to shipDay
            })
    }
}
