/*
 * Produces the bitmap shown for a new product. When the product is flagged for automatic merging
 * and a hare image exists, random hare images are composited into the product's frames; otherwise
 * the product image is simply downloaded by URL. The automatic path fetches item detail and item
 * page, then fills a mutable factory with the source URL, frames (komas), hare images and
 * downloaded bitmaps, one Single step after another. The factory is the state those steps share:
 * each step sets fields that a later step reads, and build throws if a required field is still
 * null. The compositing itself is delegated to ImageMergeUseCase, using front or back handling.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.Koma

class CategoryUseCaseImpl(
        val application: Application,
        val imageMergeUseCase: ImageMergeUseCase,
        val storeUseCase: StoreUseCase,
        val hareImageUseCase: HareImageUseCase,
        val hareImageRepository: HareImageRepository
) : CategoryUseCase {

    /**
     * Work starts on a new thread and the result is delivered on the main thread, so the
     * subscriber may touch views. An error thrown in any later step, including the
     * IllegalStateExceptions below, reaches subscriber.onError.
     */
    override fun mergeNewProductImageIfNeeded(model: StoreNewSyohinModel, subscriber: SingleObserver<Bitmap>) {
        hareImageRepository.existsHareImage()
                .subscribeOn(Schedulers.newThread())
                .flatMap {
                    // Both conditions must hold. A product that needs merging while no hare image
                    // exists falls back to the plain product image.
                    if (StoreNewSyohinModel.Companion.KbAutoTrim.NEED_AUTO_MERGE == model.kbAutoTrim && it) {
                        mergeNewProductImage(model)
                    } else {
                        // The URL is built inside the lambda, so it is only computed when Picasso
                        // is subscribed.
                        PicassoSingleObservable.create(application) { Urls.getNewSyohinImageUrl(model.path) }
                                .subscribeOn(Schedulers.newThread())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

//======================================================================================================================
    //新商品の自動合成画像の作成
    private fun mergeNewProductImage(model: StoreNewSyohinModel): Single<Bitmap> {
        return createNewProductImageFactory(model)
                .map {
                    val addStrategy = ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()

                    // Converts each mask's left/top/width/height into a Rect's right and bottom
                    // edges. For example, left 10, top 20, width 100 and height 50 become Rect(10,
                    // 20, 110, 70).
                    val photoRect = it.masks.map {
                        Rect(it.noMaskLeft, it.noMaskTop, it.noMaskLeft + it.noMaskWidth, it.noMaskTop + it.noMaskHeight)
                    }
                    // One angle per mask, built from the same list as photoRect, so index i in
                    // both lists refers to the same frame.
                    val photoDegree = it.masks.map { it.cdMaskKakudo.toFloat() }

                    // Only 0 selects the front merge. Because build defaults a missing
                    // kb_background to 0, an absent value also merges as front.
                    when (it.kbBackground) {
                        /** 表面。 */
                        0 -> {
                            imageMergeUseCase.mergeHareImagesToSyohinForFront(
                                    it.sourceImage,
                                    it.hareImages,
                                    photoRect,
                                    photoDegree,
                                    it.maskImages,
                                    addStrategy)
                        }
                        /** 裏面。 */
                        else -> {
                            imageMergeUseCase.mergeHareImagesToSyohinForBack(
                                    it.sourceImage,
                                    it.hareImages,
                                    photoRect,
                                    photoDegree,
                                    it.maskImages,
                                    addStrategy)
                        }
                    }
                }
    }

    /**
     * 新商品情報から、合成に必要な情報をそろえた [NewSyohinImageMergeModel] を取得します。
     *
     * @param  model 合成する新商品の情報
     * @return 取得した新商品画像の合成モデル。
     */
    private fun createNewProductImageFactory(model: StoreNewSyohinModel)
            : Single<NewSyohinImageMergeModel> {
        // The product detail and page fetch comes first, because both the source URL and the frame
        // list depend on it.
        return fetchSyohinDetailPage(model.cdSyohin, model.cdSize)
                // 合成元画像URLとコマ情報を設定
                .flatMap {
                    // Frames are sorted by no_zorder in ascending order, and the masks below are
                    // built in that order.
                    val komaModelList = it.storeItemPageModel?.result?.firstPage?.getKomas()
                            ?.sortedWith(compareBy { it.no_zorder })

                    // 商品画像
                    val sourcePhotoUri = when (it.storeItemDetailModel?.result?.syohin?.first()?.isPostCard()) {
                        true -> it.storeItemDetailModel?.result?.size?.first()?.cd_gazo_file
                        else -> it.storeItemPageModel?.result?.firstPage?.sourceImageUrl
                    } ?: throw IllegalStateException("合成画像元のURLを取得できませんでした")
                    // This is read later by fetchSourceImageAndMaskImages when it downloads the
                    // source bitmap.
                    it.sourceImageUrl = sourcePhotoUri

                    // コマ情報
                    it.masks = komaModelList?.map { komaModel ->
                        when (komaModel.kb_mask2?.let { Constants.KbMask2.of(it.toInt()) }
                                ?: Constants.KbMask2.COMMON) {
                            // A missing kb_mask2 is treated as COMMON, and COMMON frames always
                            // use fromMask1.
                            Constants.KbMask2.COMMON -> Koma.fromMask1(komaModel)
                            else -> {
                                val komaHoko = komaModel.kb_hoko?.let { Constants.KomaKbHoko.of(it.toByte()) }
                                when (komaHoko) {
                                    // For other mask kinds, portrait or both-orientation frames
                                    // still use fromMask1. Landscape frames, and those without a
                                    // recognized kb_hoko, use fromMask2.
                                    Constants.KomaKbHoko.PORTRAIT, Constants.KomaKbHoko.BOTH -> Koma.fromMask1(komaModel)
                                    else -> Koma.fromMask2(komaModel)
                                }
                            }
                        }
                    }

                    // With no frame list, the factory passes on unchanged, so hareImages and masks
                    // stay null.
                    komaModelList?.let { komaList -> fetchRandomHareImagesFromKbHoko(it, komaList) } ?: Single.just(it)
                }
                // 合成元画像とマスク画像を取得
                .flatMap { fetchSourceImageAndMaskImages(it) }
    }


    private fun fetchRandomHareImagesFromKbHoko(factory: NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory, komaModelList: List<StoreItemPagePageKomaModel>)
            : Single<NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory> {
        // Requests one random hare image per frame. The results are collected into a list and
        // stored as the factory's hareImages.
        return Observable.fromIterable(komaModelList)
                .flatMapSingle {
                    // コマの向きに合わせて、ランダムなハレ画像を取得
                    val komaHoko = it.kb_hoko?.let { Constants.KomaKbHoko.of(it.toByte()) }
                    when (komaHoko) {
                        // PORTRAIT and BOTH frames ask for a lengthwise image.
                        Constants.KomaKbHoko.PORTRAIT, Constants.KomaKbHoko.BOTH -> {
                            hareImageUseCase.getImagesRandom(1, ImageDirectionType.LENGTHWISE)
                                    .map { it.first() }
                        }
                        else -> {
                            // Every other case, including a null or unrecognized kb_hoko, asks for
                            // a crosswise image.
                            hareImageUseCase.getImagesRandom(1, ImageDirectionType.CROSSWISE)
                                    .map { it.first() }
                        }
                    }
                }
                .toList()
                .map {
                    // ハレ画像の設定
                    factory.hareImages = it
                    // 次の処理へ
                    factory
                }
    }

    /**
     * 設定済みの [NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory] の情報をもとに合成元画像、マスク画像の取得を試みます。
     */
    private fun fetchSourceImageAndMaskImages(factory: NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory)
            : Single<NewSyohinImageMergeModel> {
        // The URL is checked inside the lambda, so a missing URL surfaces as an error of this
        // Single rather than as an immediate throw.
        val fetchSourceImageSingle = PicassoSingleObservable.create(application) { factory.sourceImageUrl ?: throw IllegalStateException("合成元画像URLが取得できませんでした") }
                .subscribeOn(Schedulers.newThread())
        // masks must be set before this call. concatMap keeps the downloaded bitmaps in the same
        // order as the masks, one bitmap per mask.
        val fetchMaskImageListSingle = Observable.fromIterable(factory.masks!!)
                .concatMap {
                    PicassoSingleObservable.create(application) { it.maskUrl ?: "" }
                            .subscribeOn(Schedulers.newThread())
                            .toObservable()
                }
                .toList()

        // zip waits for the source bitmap and all mask bitmaps. If either download fails, the
        // combined Single fails.
        return Single.zip(
                fetchSourceImageSingle,
                fetchMaskImageListSingle,
                BiFunction { sourceImage: Bitmap, maskImageList: MutableList<Bitmap> ->
                    factory.sourceImage = sourceImage
                    factory.maskImages = maskImageList
                    // build is the last check that every required piece was filled in by the
                    // earlier steps.
                    factory.build()
                })
    }

    /**
     * 商品ID、または商品ページ取得用にサイズIDから商品詳細を取得し、続けて商品ページを取得します。
     *
     * @param  cdSyohin 取得したい商品のID
     * @param  cdSize 商品がポストカードの場合に与えられているサイズID
     * @return 取得した商品詳細情報と商品ページ情報を設定したファクトリ。
     */
    private fun fetchSyohinDetailPage(cdSyohin: Int?, cdSize: Int?): Single<NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory> {
        // cdSyohin takes priority over cdSize. If both are null, this throws before any Single is
        // created; the caller runs inside a flatMap, so the throw becomes an error for the
        // subscriber.
        return (if (cdSyohin != null) {
            storeUseCase.getItemDetail(cdSyohin)
        } else if (cdSize != null) {
            storeUseCase.getPostCardDetail(cdSize)
        } else throw IllegalStateException("cd_syohin、cd_sizeともに取得できませんでした"))
                .flatMap {
                    val factory = NewSyohinImageMergeModel.NewSyohinImageMergeModelFactory()
                    // The detail is stored before the page request, because
                    // createNewProductImageFactory later reads it to decide whether the product is
                    // a postcard.
                    factory.storeItemDetailModel = it

                    // cd_syohinが渡っていなければcd_sizeからcd_syohinを取得
                    (if (cdSyohin == null) {
                        // cd_size に紐づく商品の先頭のcd_syohinを使用する。
                        val syohinIdFromSize = it.result?.syohin?.first()?.cd_syohin
                                ?: throw IllegalStateException("cdSize: $cdSize に紐づくcdSyohinを取得できませんでした")
                        // In the postcard case, the page is fetched with the first product ID
                        // linked to the size, together with cdSize.
                        storeUseCase.getItemPage(syohinIdFromSize.toInt(), cdSize)
                    } else {
                        storeUseCase.getItemPage(cdSyohin)
                    }).map {
                        // The same factory instance created above is completed here and passed on
                        // down the chain.
                        factory.storeItemPageModel = it
                        factory
                    }
                }
    }

    /**
     * 新商品画像の合成に使用する情報。
     */
    class NewSyohinImageMergeModel private constructor(
            val sourceImage: Bitmap,
            val masks: List<Koma>,
            val kbBackground: Int,
            val hareImages: List<ImageInfo>,
            val maskImages: List<Bitmap>
    ) {

        /**
         * NewSyohinImageMergeModelのファクトリクラス
         */
        class NewSyohinImageMergeModelFactory {
            /**
             * Set by fetchSyohinDetailPage.
             */
            var storeItemDetailModel: StoreItemDetailModel? = null
            /**
             * Set by fetchSyohinDetailPage, and read for the frames, the source URL and
             * kb_background.
             */
            var storeItemPageModel: StoreItemPageModel? = null
            var lengthwiseHareImage: HareImage? = null
            var crosswiseHareImage: HareImage? = null

            /**
             * Set in createNewProductImageFactory; it must be non-null when the source download is
             * subscribed.
             */
            var sourceImageUrl: String? = null

            /**
             * Built from the sorted frame list; it stays null when the page has no frames.
             */
            var masks: List<Koma>? = null
            /**
             * Filled by fetchRandomHareImagesFromKbHoko.
             */
            var hareImages: List<ImageInfo>? = null

            /**
             * This field and maskImages are set together by the zip in
             * fetchSourceImageAndMaskImages.
             */
            var sourceImage: Bitmap? = null
            var maskImages: List<Bitmap>? = null

            /**
             * The four required fields throw IllegalArgumentException when null, while
             * kb_background falls back to 0 (front).
             */
            fun build(): NewSyohinImageMergeModel {
                return NewSyohinImageMergeModel(
                        this.sourceImage ?: throw IllegalArgumentException("合成元画像が設定されていません"),
                        this.masks ?: throw IllegalArgumentException("マスク情報が設定されていません"),
                        storeItemPageModel?.result?.firstPage?.kb_background?.toInt() ?: 0,
                        this.hareImages ?: throw IllegalArgumentException("ハレ画像が設定されていません"),
                        this.maskImages ?: throw IllegalArgumentException("マスク画像が設定されていません")
                )
            }
        }
    }

    /**
     * An ImageInfo built from a caller-supplied direction and bitmap, with a fixed id and image
     * type KE.
     */
    class SampleImage(override val kbHoko: ImageDirectionType, override val rawData: Bitmap) : ImageInfo {
        override val id: String
            get() = ""

        override val imageType: ImageInfo.ImageType
            get() = ImageInfo.ImageType.KE
    }
}
