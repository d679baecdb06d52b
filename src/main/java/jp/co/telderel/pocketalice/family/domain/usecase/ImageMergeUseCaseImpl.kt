package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.FileUtils
import jp.co.telderel.pocketalice.family.common.StringExtension.toFloatValue
import jp.co.telderel.pocketalice.family.common.StringExtension.toIntegerValue
import jp.co.telderel.pocketalice.family.common.getAssetsFilePath
import jp.co.telderel.pocketalice.family.common.graphics.BitMapSynthesisHelper
import jp.co.telderel.pocketalice.family.common.isReverseAngle
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.Koma.Companion.MaskType
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopPresenter
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font.Companion.getFontTypeFace
import kotlin.jvm.internal.Ref

/**
 * Its only fields are the injected collaborators plus a subject and two constants at the end; the
 * merge methods read the cart model and login data from the injected use cases and repositories at
 * call time rather than keeping copies.
 */
class ImageMergeUseCaseImpl(
    private val application: Application,
    private val loginUseCase: LoginUseCase,
    private val storeUseCase: StoreUseCase,
    private val storeRepository: StoreRepository,
    private val imageMergeRepository: ImageMergeRepository,
    private val hareImageRepository: HareImageRepository,
    private val keImageRepository: KeImageRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val orderImageRepository: OrderImageRepository
) : ImageMergeUseCase {

    companion object {
        /**
         * The string form of Int.MAX_VALUE, used as no_page of the extra open-design page built in
         * mergeProductImagesForPurchaseConfirmStep; it still parses with Integer.parseInt, as
         * mergeProductImagesAndSaveRepository does for every emitted page.
         */
        const val SPREAD_DESIGN_NO_PAGE = "2147483647"

        // 差出人画像をサイズ・向きに合わせて拡大し、表紙画像（または渡された画像）に合成する
        private fun mergeEditSenderImage(
            isOpenDesign: Ref.BooleanRef,
            imageMergeUseCaseImpl: ImageMergeUseCaseImpl,
            fetchCdHyoshiFileResult: Bitmap?,
            scaleupStrategy: ImageScaleupStrategy,
            registerCartModel: RegisterCartModel,
            senderImage: Bitmap,
            selectedSize: StoreItemDetailSizeModel
        ) = (selectedSize.cd_hyoshi_file?.let {
            // The flag is raised only when the size has a design file name; it travels back as the
            // second half of the returned pair, and mergeProductImagesForPurchaseConfirmStep adds
            // a separate open-design page when it is set.
            isOpenDesign.element = true
            val filePath = getAssetsFilePath("size/$it", true)
                ?: "" //todo: move getAssetsFilePath to domain layer

            // The design file is loaded through the repository and enlarged, so it shares the
            // scale of the sender size and position computed below. Without a design file name the
            // caller's bitmap is used as is, and a null one throws IllegalStateException while the
            // Single is built; because this helper runs inside the caller's flatMap, RxJava
            // delivers that as an error.
            imageMergeUseCaseImpl.imageMergeRepository.fetchCdHyoshiFile(filePath)
                .map {
                    // scaleup recycles the loaded bitmap when the enlarged one is a different
                    // object, so only the enlarged design bitmap is used afterwards.
                    scaleupStrategy.scaleup(it)
                }

        }
            ?: Single.just(
                fetchCdHyoshiFileResult ?: throw IllegalStateException()
            ))
            .map { cd_hyoshi_file ->
                val flKichijitGazo = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.fl_kichijitu_gazo
                } else {
                    registerCartModel.selectedPagePtn?.fl_kichijitu_gazo
                }
                // isKichijitsu and hasMother pick one of four fixed pixel sizes; hasMother needs a
                // non-blank name, whereas the design file branch above only needs a non-null one.
                val isKichijitsu = selectedSize.fl_kichijitu == "1" // 吉日
                val hasMother = selectedSize.cd_hyoshi_file?.isNotBlank() ?: false
                // The direction and both position values come from the size detail when
                // shouldGetSasidasiInfoFromPostCardDetail holds, otherwise from the cart's
                // selected page pattern, and each falls back to "0" when missing.
                val sasidasi = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_hoko ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_hoko ?: "0"
                }

                // sasidasi_info_hokoにより縦横の設定が変わる
                val senderImageSize: Pair<Int, Int> = when {
                    // For example, 吉日 without a design file gives 173×87, while 吉日 with one gives
                    // 115×58; the direction below may swap the two sides before scaling.
                    isKichijitsu && hasMother -> Pair(115, 58) // pixel
                    !isKichijitsu && hasMother -> Pair(115, 49) // pixel
                    isKichijitsu && !hasMother -> Pair(173, 87) // pixel
                    !isKichijitsu && !hasMother -> Pair(173, 74) // pixel
                    else -> throw RuntimeException()
                }

                val sashidashiSizeWidth: Int
                val sashidashiSizeHeight: Int
                // With "1" the sides are swapped and with "2" they are kept. For example, 吉日 with
                // a design file gives 58×115 for "1" and 115×58 for "2", and each side then passes
                // through scaleup. Any other value, such as the "0" of a missing direction, keeps
                // them too, as the sender image is drawn horizontally for every value but "1".
                when (sasidasi) {
                    "1" -> {
                        sashidashiSizeWidth = senderImageSize.second
                        sashidashiSizeHeight = senderImageSize.first
                    }
                    "2" -> {
                        sashidashiSizeWidth = senderImageSize.first
                        sashidashiSizeHeight = senderImageSize.second
                    }
                    else -> {
                        sashidashiSizeHeight = senderImageSize.second
                        sashidashiSizeWidth = senderImageSize.first
                    }
                }

                // Filtered resampling to the scaled box; scaleup returns a float that toInt
                // truncates, so a rate of 1.5 turns 115 into 172 and 58 into 87.
                val senderImageScaled = Bitmap.createScaledBitmap(
                    senderImage,
                    scaleupStrategy.scaleup(sashidashiSizeWidth.toFloat()).toInt(),
                    scaleupStrategy.scaleup(sashidashiSizeHeight.toFloat()).toInt(),
                    true
                )

                val sasidasiPositionLeft = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_position_left ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_position_left
                        ?: "0"
                }

                val sasidasiPositionTop = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_position_top ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_position_top
                        ?: "0"

                }

                // The scaled sender image goes onto the design bitmap at the scaled position. The
                // position strings pass through toInt, so a non-numeric value throws
                // NumberFormatException inside map and ends the Single with an error. Example:
                // position (40, 300) at rate 2 becomes (80, 600).
                BitMapSynthesisHelper.mergeBitmap(
                    cd_hyoshi_file,
                    senderImageScaled,
                    scaleupStrategy.scaleup(
                        Point(
                            sasidasiPositionLeft.toInt(),
                            sasidasiPositionTop.toInt()
                        )
                    )
                ) to isOpenDesign.element
            }


        /** コマにマスク画像を設定 */
        private fun setMaskImageToPhoto(
            photoKomaPair: Pair<Photo, Koma>,
            it: Bitmap
        ): Pair<Photo, Koma> {
            // Mutates the Koma in place and returns the same pair, so lists built from these pairs
            // share the Koma objects whose maskImage the merge routines read later.
            photoKomaPair.second.maskImage = it
            return photoKomaPair
        }
        private val worker = Schedulers.computation()
    }

    /**
     * 表面時の最終画像生成
     *
     * @param syohinImage 商品画像
     * @param hareImages 晴れ画像
     * @param komaRects koma rect(edit.dbから取得)
     * @param maskImages single design decal image
     * @param noToriPosList noToriPos(picture_info.dbから取得)
     * @param noOutputScaleList noOutputScaleList(picture_info.dbから取得)
     * @param noToriKakudoList noToriKakudoList(picture_info.dbから取得)
     * @param imageScaleupStrategy ImageScaleupStrategy
     * @return bitmap
     */
    override fun mergeHareImagesToSyohinWithTrimmingForFront(
        syohinImage: Bitmap,
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        maskImages: List<Bitmap?>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {

        // 最終面の場合のパターン

        // デザインデカールを適用した商品の画像を生成
        var maskedSyohinImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        // Each non-null decal is scaled to match the scaled product and applied with
        // maskingImageForFront. A decal's pure white becomes a transparent hole in the product,
        // and each pass keeps only pixels still opaque in that decal, so the holes of all decals
        // add up.
        maskImages.filterNotNull().forEach { maskImage ->
            // デザインデカール画像を取得
            // このデザインデカール画像を商品画像に貼り付ける
            val maskImageBitmap = imageScaleupStrategy.scaleupWithoutRecycle(maskImage)
            maskedSyohinImage = maskingImageForFront(maskedSyohinImage, maskImageBitmap)
            // scaleupWithoutRecycle always returns a bitmap separate from maskImage, so recycling
            // it here leaves the caller's decal intact.
            maskImageBitmap.recycle()
        }

        // 生成済みの商品画像をサイズを基にした背景用の画像を生成
        val mergePhotoBitmap = Bitmap.createBitmap(
            maskedSyohinImage.width,
            maskedSyohinImage.height,
            Bitmap.Config.ARGB_8888
        )
        // 生成した商品の画像に数コマ画像とデザインデカール画像を入れ込むview
        // 数コマ画像は配置時の回転や拡大縮小を行う
        // デザインデカール画像はマスク処理を行い余分な箇所を隠蔽して入れ込む
        val canvas = Canvas(mergePhotoBitmap)
        // Photos are drawn first and the masked product over them afterwards, so the photos show
        // only through the product's transparent holes; filtering smooths the scaled and rotated
        // bitmaps.
        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        // 数コマ画像の存在するページを取得
        hareImages.forEachIndexed { i, hareImage ->
            // 生成済みの背景画像に数コマ画像を配置し、その後マスク画像を配置
            val hareImageBitmap = when (hareImage) {
                is KeImage -> hareImage.resizeForTrimming()
                else -> hareImage.rawData
            }

            // 数コマ画像のサイズを取得し、それぞれの画像のサイズを元画像に合わせる
            val resizedImage = resizeHareImageWithTrimming(
                komaRects[i],
                hareImageBitmap,
                noToriPosList[i],
                noOutputScaleList[i],
                noToriKakudoList[i]
            )

            // 元画像にマスクをかける
            val maskImageBitmap =
                if (i < maskImages.size) {
                    // maskImages may be shorter than hareImages, and photos past its end or with a
                    // null mask are drawn with no mask.
                    val maskImage = maskImages[i]
                    // KeImage entries are drawn from resizeForTrimming and others from rawData.
                    // komaRects and the three trimming lists are indexed by the position in
                    // hareImages, so each needs at least as many entries or the lookup throws
                    // IndexOutOfBoundsException.
                    maskImage?.let { imageScaleupStrategy.scaleupWithoutRecycle(it) }
                } else null

            // 元画像の取得
            if (maskImageBitmap != null) {
                // With a mask, maskingImageForBack crops it to komaRects[i] and keeps the photo
                // only where the mask is not pure black; the result is drawn at the koma's
                // top-left corner.
                val mergeHareImage = maskingImageForBack(resizedImage, maskImageBitmap, komaRects[i])
                maskImageBitmap.recycle()
                canvas.drawBitmap(
                    mergeHareImage,
                    komaRects[i].left.toFloat(),
                    komaRects[i].top.toFloat(),
                    transparentPaint
                )
            } else {
                // With no mask, maskingImageForFront returns resizedImage itself, so the whole
                // koma-sized photo is drawn.
                canvas.drawBitmap(
                    maskingImageForFront(resizedImage, null),
                    komaRects[i].left.toFloat(),
                    komaRects[i].top.toFloat(),
                    transparentPaint
                )
            }
        }
        //商品の画像をviewに配置
        canvas.drawBitmap(maskedSyohinImage, 0f, 0f, transparentPaint)

        //生成された画像をviewを通してbitmapに保存
        return mergePhotoBitmap
    }

    /**
     * デジタル年賀用トリミング無しの画像ダウンロード時のデータ作成ロジック（表面の時）
     * */
    override fun mergeHareImagesToSyohinForDownLoadDigitalNenga(
        syohinImage: Bitmap,
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        maskImages: List<Bitmap?>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {

        // Unlike the trimming variant, the product bitmap is used at the size it arrives in while
        // each decal still passes through scaleupWithoutRecycle; with no decals maskedSyohinBitmap
        // stays the caller's own bitmap and is drawn as is.
        var maskedSyohinBitmap: Bitmap = syohinImage
        maskImages.filterNotNull().forEach { maskImage ->
            // デザインデカール画像を取得
            // このデザインデカール画像を商品画像に貼り付ける
            val maskImageBitmap = imageScaleupStrategy.scaleupWithoutRecycle(maskImage)
            maskedSyohinBitmap = maskingImageForFront(maskedSyohinBitmap, maskImageBitmap)
            maskImageBitmap.recycle()
        }

        // 生成済みの商品画像をサイズを基にした背景用の画像を生成
        val mergePhotoBitmap = Bitmap.createBitmap(
            maskedSyohinBitmap.width,
            maskedSyohinBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // 生成した商品の画像に数コマ画像とデザインデカール画像を入れ込むview
        // 数コマ画像は配置時の回転や拡大縮小を行う
        // デザインデカール画像はマスク処理を行い余分な箇所を隠蔽して入れ込む
        val canvas = Canvas(mergePhotoBitmap)
        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        // 数コマ画像の存在するページを取得
        hareImages.forEachIndexed { i, hareImage ->
            // 生成済みの背景画像に数コマ画像を配置し、その後マスク画像を配置
            // KeImageの場合はこの時点でリサイズ済みの画像を取得
            val hareImageBitmap = when (hareImage) {
                is KeImage -> hareImage.resizeForTrimming()
                else -> hareImage.rawData
            }
            // 数コマ画像のサイズを取得し、それぞれの画像のサイズを元画像に合わせる
            val resizedImage = resizeHareImageWithTrimming(
                komaRects[i],
                hareImageBitmap,
                noToriPosList[i],
                noOutputScaleList[i],
                noToriKakudoList[i]
            )
            // 元画像にマスクをかける
            val maskImage = maskImages[i]
            // 元画像の取得
            val maskImageBitmap = maskImage?.let { imageScaleupStrategy.scaleupWithoutRecycle(it) }
            // Unlike the trimming variant, every photo needs an entry here. maskImages[i] throws if
            // the list is shorter than hareImages; a null mask draws the photo with no mask.
            (if (maskImageBitmap != null) maskingImageForBack(resizedImage, maskImageBitmap, komaRects[i]) else resizedImage)
                .also { mergeHareImage ->
                    maskImageBitmap?.recycle()
                    // Photos are drawn in list order, so a later one covers an earlier one where
                    // komas overlap, and all of them lie beneath the product drawn afterwards.
                    canvas.drawBitmap(
                        mergeHareImage,
                        komaRects[i].left.toFloat(),
                        komaRects[i].top.toFloat(),
                        transparentPaint
                    )
                }
        }
        //商品の画像をviewに配置
        canvas.drawBitmap(maskedSyohinBitmap, 0f, 0f, transparentPaint)
        //生成された画像をviewを通してbitmapに保存
        return mergePhotoBitmap
    }

    /**
     * 晴れ画像を商品画像に合成した画像(トリミング)を生成
     *
     * @param syohinImage 商品画像
     * @param hareImage 晴れ画像
     * @param komaRect 影響koma (edit.dbから取得)
     * @param maskImage マスク画像
     * @param noToriPos noToriPos(picture_info.dbから取得)
     * @param noOutputScale noOutputScale(picture_info.dbから取得)
     * @param noToriKakudo noToriKakudo(picture_info.dbから取得)
     * @return bitmap
     */
    override fun mergeHareImageToSyohinWithTrimmingForFront(
        syohinImage: Bitmap,
        hareImage: Bitmap,
        komaRect: Rect,
        maskImage: Bitmap,
        noToriPos: Point,
        noOutputScale: Float,
        noToriKakudo: Float
    ) : Bitmap {

        //最終面の場合
        // 余白デザインの範囲に晴れ画像がはみ出さないように範囲を指定して印刷
        // 商品画像を生成
        val syohinMasking = maskingImageForFront(syohinImage, maskImage)
        // 生成済みの商品画像をサイズを基に背景画像を生成
        val mergePhotoBitmap = Bitmap.createBitmap(
            syohinImage.width,
            syohinImage.height,
            Bitmap.Config.ARGB_8888
        )
        // 晴れ画像のリサイズ
        val resizeImage =
            resizeHareImageWithTrimming(
                komaRect,
                hareImage,
                noToriPos,
                noOutputScale,
                noToriKakudo
            )
        // マージ
        val canvas = Canvas(mergePhotoBitmap)
        // This single-photo variant does no scaling: product, mask, koma and trimming values are
        // used as given. The product masked with maskImage is drawn over the resized photo, so the
        // photo shows only where the mask was pure white.
        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        canvas.drawBitmap(
            resizeImage,
            komaRect.left.toFloat(),
            komaRect.top.toFloat(),
            transparentPaint
        )
        canvas.drawBitmap(syohinMasking, 0f, 0f, transparentPaint)

        //生成された画像をviewを通してbitmapに保存
        return mergePhotoBitmap
    }

    // 裏面画像のみ生成
    // 裏面のデザインは余白範囲外も印刷可能
    override fun mergeHareImagesToSyohinWithTrimmingForBack(
        syohinImage: Bitmap,
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        maskImages: List<Bitmap?>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // 晴れ画像の合成処理
        // 一度一時的に裏面画像のみのbitmapファイルを生成し最後に商品の画像を上に配置
        var tmpMergeSyohinImage = Bitmap.createBitmap(
            imageScaleupStrategy.scaleup(syohinImage.width),
            imageScaleupStrategy.scaleup(syohinImage.height),
            Bitmap.Config.ARGB_8888
        )
        // Each photo is merged onto the running transparent layer by
        // mergeHareImageToSyohinWithTrimmingForBack, which returns a new bitmap holding everything
        // so far plus this photo, so later photos cover earlier ones. Masks come from getOrNull,
        // so a short list or a null entry passes null, and maskingImageForBack then yields a fully
        // transparent koma.
        hareImages.forEachIndexed { i, hareImage ->
            val hareImageBitmap = when (hareImage) {
                is KeImage -> hareImage.resizeForTrimming()
                else -> hareImage.rawData
            }
            val maskImagesBitmap = maskImages.getOrNull(i)
            val scaledMaskImagesBitmap = maskImagesBitmap?.let { imageScaleupStrategy.scaleupWithoutRecycle(it) }
            tmpMergeSyohinImage = mergeHareImageToSyohinWithTrimmingForBack(
                tmpMergeSyohinImage,
                hareImageBitmap,
                komaRects[i],
                scaledMaskImagesBitmap,
                noToriPosList[i],
                noOutputScaleList[i],
                noToriKakudoList[i])
            scaledMaskImagesBitmap?.recycle()
        }
        // 生成された画像が背景画像のため、そのサイズで商品画像と置き換える。合成し画像を生成
        val mergeSyohinImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        // scaleupWithoutRecycle may return an immutable copy, and Canvas can only draw on a
        // mutable bitmap, hence the mutable copy; the photo layer is drawn over the product, which
        // is why back pages show photos above the design.
        val mutableMergeSyohinImage = mergeSyohinImage.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableMergeSyohinImage)
        val paintForBackImage = Paint()
        paintForBackImage.isFilterBitmap = true
        canvas.drawBitmap(tmpMergeSyohinImage, 0f, 0f, paintForBackImage)
        // tmpMergeSyohinImage was created within this method, so recycling it cannot affect the
        // caller's product bitmap.
        tmpMergeSyohinImage.recycle()

        //生成された画像をviewを通してbitmapに保存
        return mutableMergeSyohinImage

    }

    /**
     * デジタル年賀トリミング無しの画像ダウンロード時のデータ作成ロジック（裏面の時）
     * */
    override fun mergeHareImagesToSyohinForDownLoadDigitalNengaForBack(
        syohinImage: Bitmap,
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        maskImages: List<Bitmap?>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // 晴れ画像の合成処理
        // 一度一時的に裏面画像のみのbitmapファイルを生成し最後に商品の画像を上に配置
        var tmpMergeSyohinImage = syohinImage
        // Starts from the caller's product bitmap at its given size rather than an empty scaled
        // layer, so the product and the photos both end up in the layer that is then drawn over
        // the scaled product copy.
        hareImages.forEachIndexed { i, hareImage ->
            // KeImageの場合はこの時点でリサイズ済みの画像を取得
            val hareImageBitmap = when (hareImage) {
                is KeImage -> hareImage.resizeForTrimming()
                else -> hareImage.rawData
            }
            val maskImagesBitmap = maskImages.getOrNull(i)
            val scaledMaskImagesBitmap = maskImagesBitmap?.let { imageScaleupStrategy.scaleupWithoutRecycle(it) }
            tmpMergeSyohinImage = mergeHareImageToSyohinWithTrimmingForBack(
                tmpMergeSyohinImage,
                hareImageBitmap,
                komaRects[i],
                scaledMaskImagesBitmap,
                noToriPosList[i],
                noOutputScaleList[i],
                noToriKakudoList[i])
            scaledMaskImagesBitmap?.recycle()
        }
        // 生成された画像が背景画像のため、そのサイズで商品画像と置き換える。合成し画像を生成
        val mergeSyohinImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        val mutableMergeSyohinImage = mergeSyohinImage.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableMergeSyohinImage)
        val paintForBackImage = Paint()
        paintForBackImage.isFilterBitmap = true
        canvas.drawBitmap(tmpMergeSyohinImage, 0f, 0f, paintForBackImage)
        // When hareImages is empty, tmpMergeSyohinImage is still syohinImage, which belongs to the
        // caller and is left alone.
        if (tmpMergeSyohinImage !== syohinImage) tmpMergeSyohinImage.recycle()

        //生成された画像をviewを通してbitmapに保存
        return mutableMergeSyohinImage
    }

    // 裏面のタックデザインは余白範囲外に画像を配置することが可能
    override fun mergeHareImageToSyohinWithTrimmingForBack(
        syohinImage: Bitmap,
        hareImage: Bitmap,
        komaRect: Rect,
        maskImage: Bitmap?,
        noToriPos: Point,
        noOutputScale: Float,
        noToriKakudo: Float
    ): Bitmap {

        // 裏面の場合
        // 晴れ画像のリサイズ
        val resizeImage =
            resizeHareImageWithTrimming(
                komaRect,
                hareImage,
                noToriPos,
                noOutputScale,
                noToriKakudo
            )

        // リサイズされた晴れ画像とデザインでマージ
        val maskingImage = maskingImageForBack(resizeImage, maskImage, komaRect)
            // The result is a new bitmap the size of syohinImage holding first the incoming image
            // and then the masked photo at the koma's corner, so repeated calls stack photos in
            // call order; neither syohinImage nor hareImage is changed or recycled.
            val mergePhotoBitmap = Bitmap.createBitmap(
                syohinImage.width,
                syohinImage.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mergePhotoBitmap)
            val transparentPaint = Paint()
            transparentPaint.isFilterBitmap = true
            canvas.drawBitmap(syohinImage, 0f, 0f, transparentPaint)
            canvas.drawBitmap(
                maskingImage,
                komaRect.left.toFloat(),
                komaRect.top.toFloat(),
                transparentPaint
            )

        return  mergePhotoBitmap
    }

    /**
     * koma情報から晴れ画像のリサイズを行い晴れ画像を返す
     */
    private fun resizeHareImageWithTrimming(
        komaRect: Rect,
        hareImage: Bitmap,
        noToriPos: Point,
        noOutputScale: Float,
        noToriKakudo: Float
    ): Bitmap {
        // koma情報から晴れ画像のリサイズ
        // リサイズした画像をviewに配置
        val mergePhotoBitmap = Bitmap.createBitmap(
            komaRect.width(),
            komaRect.height(),
            Bitmap.Config.ARGB_8888
        )
        // noOutputScaleはパーセント値
        val scale = noOutputScale / 100
        val canvas = Canvas(mergePhotoBitmap)
        // Canvas operations compose so that a drawn point is scaled first, then rotated, then
        // shifted by noToriPos; noToriPos therefore says where the scaled, rotated image's origin
        // lands inside the koma-sized bitmap, and anything outside the koma is cut off.
        canvas.translate(noToriPos.x.toFloat(), noToriPos.y.toFloat())
        // The pivot is the centre of the scaled image. When isReverseAngle holds, the image is
        // turned a further 90 degrees below, so width and height swap for the pivot and 90 is
        // taken off here, leaving a net turn of noToriKakudo. Example: a 400×300 image at scale
        // 0.5 pivots at (100, 75), or at (75, 100) when reversed.
        canvas.rotate(
            noToriKakudo - (if (isReverseAngle(noToriKakudo)) 90f else 0f),
            (if (isReverseAngle(noToriKakudo)) hareImage.height else hareImage.width) * scale / 2,
            (if (isReverseAngle(noToriKakudo)) hareImage.width else hareImage.height) * scale / 2
        ) //個々に回転させることで回転は制御する
        // With noOutputScale 80 the scale is 0.8, so a 1000-pixel-wide photo is drawn 800 pixels
        // wide.
        canvas.scale(scale, scale)

        if (isReverseAngle(noToriKakudo)) {
            //逆回転
            val matrix = Matrix()
            // The reverse case turns the image 90 degrees about its origin and shifts it back into
            // positive space: postRotate(90) maps (0, 0, w, h) to (-h, 0, 0, w), so the translate
            // is (h, 0) and the image ends up in the box (0, 0, h, w), matching the swapped pivot
            // above.
            matrix.postRotate(90f)
            val rect = RectF(0f, 0f, hareImage.width.toFloat(), hareImage.height.toFloat())
            matrix.mapRect(rect)
            canvas.translate(-rect.left, -rect.top)
            canvas.rotate(90f)
        }

        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        // The output stays koma-sized; parts of the photo that fall outside the koma are dropped,
        // and uncovered areas stay transparent.
        canvas.drawBitmap(hareImage, 0f, 0f, transparentPaint)
        return mergePhotoBitmap
    }

    /**
     * Non-trimming front merge: the scaled product gets every koma's mask to cut its windows, each
     * photo is cover-fitted and rotated into its scaled koma and masked again when a mask exists,
     * and the holed product is drawn over all photos last.
     */
    override fun mergeHareImagesToSyohinForFront(
        syohinImage: Bitmap, // hareImagesを合成する商品画像
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        komaAngles: List<Float>,
        komaMaskImages: List<Bitmap?>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // scaleupWithoutRecycle gives a bitmap separate from syohinImage, which lets baseImage be
        // recycled at the end without touching the caller's product.
        var baseImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        // A null entry leaves baseImage as it is, because maskingImageForFront returns its input
        // when the mask is null.
        komaMaskImages.forEachIndexed { i, komaMaskImage ->
            val scaledKomaMaskImage = komaMaskImage?.let {
                imageScaleupStrategy.scaleupWithoutRecycle(it)
            }
            baseImage = maskingImageForFront(baseImage, scaledKomaMaskImage)
            // リサイズした画像は不要になったのでリサイクルしてメモリ解放
            scaledKomaMaskImage?.recycle()
        }

        val syohinImageResult =
            Bitmap.createBitmap(baseImage.width, baseImage.height, Bitmap.Config.ARGB_8888)
        // 画像を調整するためのPaint
        val paint = Paint().apply { isFilterBitmap = true }
        val canvas = Canvas(syohinImageResult)

        hareImages.forEachIndexed { index, image ->
            // TODO bitmapは積極的にリサイクル

            // KeImageはトリミング用にリサイズした画像を使う
            val hareImage = if (image is KeImage) {
                image.resizeForTrimming()
            } else {
                image.rawData
            }
            // komaAngles come from each koma's cdMaskKakudo in
            // mergeProductImageWhenPurchaseConfirm; komaRects and komaAngles are read by the
            // photo's position in hareImages.
            val hareImageTrimming = resizeHareImageWithoutTrimming(
                hareImage = hareImage,
                komaRect = komaRects[index],
                komaAngle = komaAngles[index]
            )

            // マスクを適用する対象がある場合は調整する
            val resultHareImage = if (komaMaskImages.getOrNull(index) != null) {
                // The same mask is used twice: once above on the product to cut the window, and
                // here on the photo so only its part under non-black mask pixels inside the koma
                // is kept.
                val scaledKomaMaskImage =
                    imageScaleupStrategy.scaleupWithoutRecycle(komaMaskImages[index]!!)
                maskingImageForBack(hareImageTrimming, scaledKomaMaskImage, komaRects[index])
                    .also {
                        // 使い終わった画像はリサイクルしてメモリ解放
                        scaledKomaMaskImage.recycle()
                    }
            } else {
                hareImageTrimming
            }

            canvas.drawBitmap(
                resultHareImage, komaRects[index].left.toFloat(),
                komaRects[index].top.toFloat(), paint
            )
        }
        canvas.drawBitmap(baseImage, 0f, 0f, paint)
        // baseImage is either the scaled copy or a bitmap made by maskingImageForFront, never the
        // caller's syohinImage, so recycling it here is limited to this method's own bitmaps.
        baseImage.recycle()
        return syohinImageResult
    }

    /**
     * Single-photo front merge with no scaling: the photo is cover-fitted and rotated into
     * komaRect, and the product masked with komaMaskImage is drawn over it.
     */
    override fun mergeHareImageToSyohinForFront(
        syohinImage: Bitmap, // hareImageを合成する商品画像
        hareImage: Bitmap,
        komaRect: Rect,
        komaAngle: Float,
        komaMaskImage: Bitmap
    ): Bitmap {
        val syohinImageResult =
            Bitmap.createBitmap(syohinImage.width, syohinImage.height, Bitmap.Config.ARGB_8888)
        // 画像を調整するためのPaint
        val paint = Paint().apply { isFilterBitmap = true }
        val canvas = Canvas(syohinImageResult)

        // TODO bitmapは積極的にリサイクル

        val hareImageTrimming = resizeHareImageWithoutTrimming(
            hareImage = hareImage,
            komaRect = komaRect,
            komaAngle = komaAngle
        )

        canvas.drawBitmap(
            hareImageTrimming, komaRect.left.toFloat(),
            komaRect.top.toFloat(), paint
        )

        // マスクを適用して商品画像を調整する
        val resultSyohinImage = maskingImageForFront(syohinImage, komaMaskImage)

        canvas.drawBitmap(resultSyohinImage, 0f, 0f, paint)
        // maskingImageForFront made a new bitmap because komaMaskImage is non-null, so recycling
        // it leaves syohinImage untouched.
        resultSyohinImage.recycle()
        return syohinImageResult
    }

    /**
     * Returns a new bitmap in which the product keeps its pixels only where the mask, once its
     * pure white is made transparent, is opaque; DST_IN multiplies the drawn product by the mask's
     * alpha. The mask is drawn at the origin at its own size. A null mask returns syohinImage
     * itself, so the result is then the same object as the input.
     */
    private fun maskingImageForFront(syohinImage: Bitmap, maskImage: Bitmap?): Bitmap {
        if (maskImage == null) return syohinImage
        val syohinImageResult =
            Bitmap.createBitmap(syohinImage.width, syohinImage.height, Bitmap.Config.ARGB_8888)
        // 画像を調整するためのPaint
        val paint = Paint().apply { isFilterBitmap = true }
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        val canvas = Canvas(syohinImageResult)
        canvas.drawBitmap(syohinImage, 0f, 0f, paint)
        // 透過処理を行う
        canvas.drawBitmap(
            setTransparentImage(maskImage, Color.WHITE),
            0f,
            0f,
            maskPaint
        )
        maskPaint.xfermode = null
        return syohinImageResult
    }

    /**
     * Non-trimming back merge: photos are layered one by one onto an empty layer of the scaled
     * product size through mergeHareImageToSyohinForBack, then that layer is drawn over a mutable
     * copy of the scaled product, so photos sit above the design.
     */
    override fun mergeHareImagesToSyohinForBack(
        syohinImage: Bitmap, // hareImagesが配置される前の商品画像
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        komaAngles: List<Float>,
        komaMaskImages: List<Bitmap?>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // 拡大後のサイズで空の画像を生成する
        val scaledWithTrimAdapterBitmap =
            Bitmap.createBitmap(
                imageScaleupStrategy.scaleup(syohinImage.width),
                imageScaleupStrategy.scaleup(syohinImage.height),
                Bitmap.Config.ARGB_8888
            )

        var mergeImage = scaledWithTrimAdapterBitmap
        // hareImagesを必要に応じて回転し、同じindexのkoma_maskに応じて透過処理して重ねていく
        hareImages.forEachIndexed { index, image ->
            // KeImageはトリミング用にリサイズした画像を使う
            val hareImage = if (image is KeImage) {
                image.resizeForTrimming()
            } else {
                image.rawData
            }
    
            // マスクを適用する対象がある場合は調整する
            val scaledKomaMaskImage = komaMaskImages.getOrNull(index)?.let {
                // Masks are looked up with getOrNull, so a missing or null entry merges the photo
                // unmasked instead of throwing.
                imageScaleupStrategy.scaleupWithoutRecycle(it)
            }
    
            mergeImage =
                mergeHareImageToSyohinForBack(
                    mergeImage,
                    hareImage,
                    komaRects[index],
                    komaAngles[index],
                    scaledKomaMaskImage
                )
    
            scaledKomaMaskImage?.recycle() // マスク処理しない場合はnullなので何もしない
        }

        // scaleupWithoutRecycle may hand back an immutable bitmap, and Canvas needs a mutable one,
        // so a mutable ARGB_8888 copy is taken before drawing the photo layer on it.
        val scaledResultBitmap =
            imageScaleupStrategy.scaleupWithoutRecycle(syohinImage).copy(Bitmap.Config.ARGB_8888,
                true)

        val canvas = Canvas(scaledResultBitmap)
        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(mergeImage, 0f, 0f, paint)
        mergeImage.recycle()
        return scaledResultBitmap
    }

    override fun mergeHareImageToSyohinForBack(
        syohinImage: Bitmap, // hareImagesが配置される前の商品画像
        hareImage: Bitmap,
        komaRect: Rect,
        komaAngle: Float,
        komaMaskImage: Bitmap?
    ): Bitmap {
        // hareImageをリサイズ＋回転
        val resizedBitmap =
            resizeHareImageWithoutTrimming(
                hareImage = hareImage,
                komaRect = komaRect,
                komaAngle = komaAngle
            )

        // マスク適用（必要な場合）
        val maskedBitmap = komaMaskImage?.let {
            // A mask is cropped to komaRect and keeps the photo only where it is not pure black;
            // without one the cover-fitted photo is used as is.
            maskingImageForBack(resizedBitmap, it, komaRect)
        } ?: resizedBitmap

        // 合成後のイメージを生成する
        val resultBitmap =
            Bitmap.createBitmap(syohinImage.width, syohinImage.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(syohinImage, 0f, 0f, paint)
        // Either form of maskedBitmap is created during this call, so recycling it after drawing
        // does not touch hareImage or syohinImage.
        canvas.drawBitmap(maskedBitmap, komaRect.left.toFloat(), komaRect.top.toFloat(), paint)

        // 描画済みのイメージをリサイクルする
        maskedBitmap.recycle()

        return resultBitmap
    }

    // komaRectを覆う大きさにhareImageをリサイズし、komaRectの大きさに収めて回転させる
    private fun resizeHareImageWithoutTrimming(
        hareImage: Bitmap,
        komaRect: Rect,
        komaAngle: Float
    ): Bitmap {
        val scaledKeImageWidth: Int
        val scaledKeImageHeight: Int
        // Takes the larger of the width and height ratios, so the scaled photo covers the whole
        // koma and the overflow is cropped. Example: a 300×200 koma and a 600×600 photo give
        // ratios 0.5 and 0.333, so 0.5 wins and the photo becomes 300×300.
        val (a, b) =
          if ((komaRect.width().toFloat() / hareImage.width) > (komaRect.height().toFloat() / hareImage.height)) {
            // komaRectよりhareImageが縦長の場合は幅に合わせる
            (komaRect.width().toFloat() / hareImage.width) to
                true
        } else {
            // それ以外の場合は高さに合わせる
            (komaRect.height().toFloat() / hareImage.height) to
                false
        }
      val resizedKeImage = if (b) {
        scaledKeImageWidth = a.times(hareImage.width).toInt()
        scaledKeImageHeight = a.times(hareImage.height).toInt()
        Bitmap.createScaledBitmap(hareImage, scaledKeImageWidth,
          scaledKeImageHeight, true)
      } else {
        scaledKeImageWidth = a.times(hareImage.width).toInt()
        scaledKeImageHeight = a.times(hareImage.height).toInt()
        Bitmap.createScaledBitmap(hareImage, scaledKeImageWidth, scaledKeImageHeight, true)
      }
        val resultBitmap =
            Bitmap.createBitmap(komaRect.width(), komaRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        // Centres the scaled photo on the koma using its unrotated size: the 300×300 photo in a
        // 300×200 koma shifts by (0, -50), cutting 50 pixels off the top and the bottom.
        canvas.translate(
            -((scaledKeImageWidth.toFloat() - komaRect.width()) / 2),
            -((scaledKeImageHeight.toFloat() - komaRect.height()) / 2)
        )
        // hareImagesを回転させる
        val scaledKomaRect =
            RectF(0f, 0f, scaledKeImageWidth.toFloat(), scaledKeImageHeight.toFloat())
        // Rotating the scaled photo's bounds gives the offset that brings the turned image back
        // into positive space; at 90 degrees a 300×300 rect maps to (-300, 0, 0, 300), so the
        // canvas shifts right by 300 before rotate.
        val scaledKomaMatrix = Matrix().apply { postRotate(komaAngle) }
        scaledKomaMatrix.mapRect(scaledKomaRect)
        canvas.translate(-scaledKomaRect.left, -scaledKomaRect.top)
        canvas.rotate(komaAngle)

        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(resizedKeImage, 0f, 0f, paint)

        // リサイズした画像は不要になったのでリサイクルしてメモリ解放
        resizedKeImage.recycle()

        return resultBitmap
    }

    // 元の画像に対し、komaRectの範囲のマスク画像で透過処理を行う
    private fun maskingImageForBack(
        baseImage: Bitmap,
        maskImage: Bitmap?,
        komaRect: Rect
    ): Bitmap {
        // A same-size copy of baseImage is what gets drawn into the result; it is drawn at the
        // origin, so it lines up with the koma when baseImage is koma-sized, as both resize
        // helpers produce.
        val maskScaledImage = Bitmap.createScaledBitmap(
            baseImage,
            baseImage.width,
            baseImage.height,
            true
        )
        val bitmapConfig = Bitmap.Config.ARGB_8888
        // Translating by the koma's negative corner and drawing the full-size mask at (0, 0) crops
        // the mask to komaRect. Example: komaRect (100, 50, 400, 250) gives a 300×200 bitmap
        // holding the mask's pixels from x 100 to 400 and y 50 to 250. With a null mask this stays
        // fully transparent, so the DST_IN step below clears every pixel and the result is blank.
        val masklessImage = Bitmap.createBitmap(komaRect.width(), komaRect.height(), bitmapConfig)
        val canvas = Canvas(masklessImage)
        canvas.translate(-komaRect.left.toFloat(), -komaRect.top.toFloat())
        // paint for image
        val maskImagePaint = Paint().apply { isFilterBitmap = true }
        // マスク画像のkomaRectの範囲を切り出す（必要な場合）
        maskImage?.let {
            canvas.drawBitmap(
                it,
                0f,
                0f,
                maskImagePaint
            )
        }
        val maskedImage = Bitmap.createBitmap(komaRect.width(), komaRect.height(), bitmapConfig)
        val maskCanvas = Canvas(maskedImage)
        // paint for merge
        val maskingPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        maskCanvas.drawBitmap(
            maskScaledImage,
            0f,
            0f,
            Paint().apply { isFilterBitmap = true })
        // マスク画像の黒を透過させてから重ねて透過処理する
        val processedMaskImage = setTransparentImage(masklessImage, Color.BLACK)
        // DST_IN keeps the photo's pixels weighted by the cropped mask's alpha: pure black mask
        // pixels were made transparent and cut the photo away, while any other opaque colour keeps
        // it.
        maskCanvas.drawBitmap(processedMaskImage, 0f, 0f, maskingPaint)
        maskingPaint.xfermode = null
        return maskedImage
    }

    // baseColorのピクセルを透明に差し替えたコピーを返す
    private fun setTransparentImage(bitmap: Bitmap, baseColor: Int): Bitmap {
        // Works on a mutable ARGB_8888 copy, so the input bitmap is left as it was.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val width = mutableBitmap.width
        val height = mutableBitmap.height

        // 変更前のカラー情報
        val beforePixels = IntArray(width * height)
        mutableBitmap.getPixels(
            beforePixels,
            0,
            width,
            0,
            0,
            width,
            height
        )

        // 縦1ラインずつチェックしてbaseColorと一致したら透明にする
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Pixels are compared as packed ARGB ints, so only exact matches change: with
                // Color.WHITE, 0xFFFFFFFF becomes transparent but 0xFFFEFEFE or a half-transparent
                // white stays. Index x + y * width is column x of row y in the row-major array
                // from getPixels.
                val before = beforePixels[x + y * width]
                val afterColor = if (before == baseColor) {
                    Color.TRANSPARENT
                } else {
                    before
                }
                beforePixels[x + y * width] = afterColor
            }
        }
        mutableBitmap.eraseColor(Color.argb(0, 0, 0, 0))
        mutableBitmap.setPixels(beforePixels, 0, width, 0, 0, width, height)
        return mutableBitmap
    }

    /**
     * Checks the cart and login data before any request, throwing at call time rather than through
     * the Single when something is missing, then loads the postcard size detail and hands its
     * first size entry to the companion helper, which puts the sender image onto the design file
     * or onto productSourceImage.
     */
    override fun mergeEditSenderImage(
        productSourceImage: Bitmap?,
        senderImage: Bitmap,
        scaleupStrategy: ImageScaleupStrategy
    ): Single<Pair<Bitmap, Boolean>> {
        // RegisterCartModelから必要な情報を取得
        val registerCartModel = storeUseCase.registerCartModel
            ?: throw IllegalStateException("選択商品情報が登録されていません")

        // cd_syohinは登録されていることだけを確認する
        registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("cd_syohinが登録されていません")
        
        val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
            ?: throw IllegalStateException("cd_sizeが登録されていません")
        
        val kbTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value
            ?: throw HyojiTenpoNotFoundException()
        
        // After this check the request runs; in its map an empty size list makes first() throw
        // NoSuchElementException and a null one throws the IllegalStateException, either of which
        // ends the Single with an error.
        val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
        
        // StoreUseCaseからgetPostCardDetailを呼び出す
        return storeUseCase.getPostCardDetail(
            cdSize,
            kbTenpo,
            cdKaiin
        ).map { response ->
            // サイズリストの先頭を取得する
            response.result?.size?.first() ?: throw IllegalStateException("サイズ情報が取得できませんでした")
        }.flatMap { selectedSize ->
            // サイズの表紙画像(または渡された画像)に差出人画像を合成する
            mergeEditSenderImage(Ref.BooleanRef(), this, productSourceImage, scaleupStrategy, registerCartModel, senderImage, selectedSize)
        }
    }


    /**
     * Synchronous entry for download callers: merges one prepared page with the purchase-confirm
     * routine, adding neither the sender image nor any text.
     */
    override fun mergeProductImagesForDownload(pageForImageMerge: PageForImageMerge, imageScaleupStrategy: ImageScaleupStrategy): Bitmap {

        return mergeProductImageWhenPurchaseConfirm(pageForImageMerge, imageScaleupStrategy)

    }


    /**
     * デジタル年賀ダウンロード用に、背景区分（kbBackground）に応じて晴れ画像を商品画像に合成します。
     *
     * @param page
     * @param scaleupStrategy
     */
    private fun mergeProductImageForDownLoadDigitalNenga(
        page: PageForImageMerge,
        scaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        val imageSource = page.imageSource
        val hareImages = page.hareImages
        val hareImageList = hareImages ?: emptyList()
        // Koma rectangles come from each koma's noMask fields: left 10, top 20, width 100 and
        // height 50 give Rect(10, 20, 110, 70), which scaleup then enlarges. In the destructuring,
        // first is bound to the pair's Koma.
        val cliphareRect = page.photoKomaPair
            .map { (third, first) ->
                Rect(
                    first.noMaskLeft,
                    first.noMaskTop,
                    first.noMaskLeft + first.noMaskWidth,
                    first.noMaskTop + first.noMaskHeight
                )
            }
            .map { scaleupStrategy.scaleup(it) }

        // Masks are read from each Koma after the mask download stage has stored them; a null
        // entry draws that photo without a mask.
        val photoMaskImageList = page.photoKomaPair
            .map {
                it.second.maskImage
            }

        // The trimming lists use mapNotNull, so a photo without triming_info is dropped and each
        // later entry moves up one index relative to cliphareRect and the masks.
        val imagePosList = page.photoKomaPair.
            mapNotNull {
                it.first.triming_info
            }.map {
                Point(it.no_tori_pos_x ?: 0, it.no_tori_pos_y ?: 0)
            }
            .map {
                scaleupStrategy.scaleup(it)
            }

        // no_output_scale is a percentage that also passes through scaleup, so at rate 2 a stored
        // 50 becomes 100 and the photo is drawn at its own pixel size.
        val imageScaleList = page.photoKomaPair
            .mapNotNull {
                it.first.triming_info
            }
            .map {
                it.no_output_scale ?: 0f
            }
            .map {
                scaleupStrategy.scaleup(it)
            }

        val imageRotationList = page.photoKomaPair
            .mapNotNull {
                it.first.triming_info
            }
            .map {
                it.no_tori_kakudo?.toFloat() ?: 0f
            }

        // kbBackground "0" selects the front routine, where the product covers the photos; any
        // other value, "" included, selects the back routine.
        return if (page.kbBackground == "0") {
            mergeHareImagesToSyohinForDownLoadDigitalNenga (
                imageSource,
                hareImageList,
                cliphareRect,
                photoMaskImageList,
                imagePosList,
                imageScaleList,
                imageRotationList,
                scaleupStrategy
            )
        } else {
            mergeHareImagesToSyohinForDownLoadDigitalNengaForBack(
                imageSource,
                hareImageList,
                cliphareRect,
                photoMaskImageList,
                imagePosList,
                imageScaleList,
                imageRotationList,
                scaleupStrategy
            )
        }
    }

    /**
     * 複数の写真を切り抜いて商品に合成する
     *
     * @param page             ページ情報
     * @param scaleupStrategy スケーリングの実装状態
     * @return 出来上がった画像
     */
    private fun mergeProductImageWhenPurchaseConfirm(page: PageForImageMerge, scaleupStrategy: ImageScaleupStrategy): Bitmap {

        val imageSource = page.imageSource

        val hareImages = page.hareImages

        // A page without hare images merges no photos, but the product still gets its masks
        // applied.
        val hareImagesNonNull: List<ImageInfo> = hareImages ?: emptyList()

        // The rect, angle and mask lists below are built from photoKomaPair in the same order,
        // while the merge routines read them by each image's position in hareImages, so they line
        // up only while every pair yielded an image in fetchPreviewHareImage.
        val photoKomaPair = page.photoKomaPair

        // list of rect of the photo display area of this page
        val photoKomaRects = photoKomaPair.map { pair -> Rect(pair.second.noMaskLeft, pair.second.noMaskTop, pair.second.noMaskLeft + pair.second.noMaskWidth, pair.second.noMaskTop + pair.second.noMaskHeight) }

        // list of rect of the photo area of this page
        val photoRects = photoKomaRects.map { r -> scaleupStrategy.scaleup(r) }

        // photo koma cd_mask_kakudo
        val photoKomaMaskCdMaskKakudo = photoKomaPair.map { pair -> pair.second.cdMaskKakudo.toFloat() }

        // mask images
        val photoKomaMaskImages = photoKomaPair.map { p -> p.second.maskImage }

        // トリミングがある場合
        if (page.existsTrimming) {

            // トリミング位置
            val hopePoints = photoKomaPair.mapNotNull { it.first.triming_info }
                    .map { (it.no_tori_pos_x ?: 0) to (it.no_tori_pos_y ?: 0) }
                    .map { Point(it.first, it.second) }
                    .map { p -> scaleupStrategy.scaleup(p) }

            // 調整縮尺
            val adjScales = photoKomaPair
                    .mapNotNull { it.first.triming_info }
                    .map { scaleupStrategy.scaleup(it.no_output_scale ?: 0f) }

            // 調整回転角度
            val adjAngles = photoKomaPair
                    .mapNotNull { it.first.triming_info }
                    .map { (it.no_tori_kakudo?.toFloat()) ?: 0f }


            // Trimming pages place each photo by its stored position, percentage scale and angle;
            // the other branch cover-fits photos into each koma and turns them by cdMaskKakudo. In
            // both, kbBackground "0" is the front layout.
            return if (page.kbBackground == "0") {
                mergeHareImagesToSyohinWithTrimmingForFront(imageSource, hareImagesNonNull, photoRects, photoKomaMaskImages, hopePoints, adjScales, adjAngles, scaleupStrategy)
            } else {
                mergeHareImagesToSyohinWithTrimmingForBack(imageSource, hareImagesNonNull, photoRects, photoKomaMaskImages, hopePoints, adjScales, adjAngles, scaleupStrategy)
            }
        } else {

            return if (page.kbBackground == "0") { // 表

                mergeHareImagesToSyohinForFront(imageSource, hareImagesNonNull, photoRects, photoKomaMaskCdMaskKakudo, photoKomaMaskImages, scaleupStrategy)

            } else { // 背

                mergeHareImagesToSyohinForBack(imageSource, hareImagesNonNull, photoRects, photoKomaMaskCdMaskKakudo, photoKomaMaskImages, scaleupStrategy)

            }
        }
    }


    /**
     * Observableによる非同期処理。画像を切り抜きながらブラ下げ画像を合成して商品画像を作成する。
     *
     * 画像ファイルはそれぞれページ単位で保存される。
     *
     * @param subscriber Obsserver
     */
    override fun mergeProductImagesAndSaveRepository(subscriber: Observer<StorePhotoSelectTopPresenter.Page>, senderImage: Bitmap?, imageScaleupStrategy: ImageScaleupStrategy, isCreateThumbnail: Boolean) {

        // Saved order images are cleared first, and andThen subscribes to the merge only after the
        // clear completes, so the new pages are saved onto an emptied store.
        orderImageRepository.clearOrderImages()
                .observeOn(Schedulers.newThread())
                .andThen(mergeProductImagesForPurchaseConfirm(senderImage, imageScaleupStrategy)

                    .flatMap { pageForMerge ->
                        //表示するPageを作成する
                        val hareImageIds = pageForMerge.hareImages?.map { it.kbHoko } ?: listOf()
                        val photoIds = pageForMerge.photoKomaPair.map { it.first.cd_koma }

                        // The Page lists each hare image's kbHoko and each photo's cd_koma;
                        // no_page goes through Integer.parseInt, which throws
                        // NumberFormatException for a non-numeric value, and a missing page gives
                        // a null number.
                        val pageForParentActivity = StorePhotoSelectTopPresenter.Page(hareImageIds, photoIds, pageForMerge.page?.no_page?.let { Integer.parseInt(it) })
                        // The Page is emitted only once saveOrderImage completes, through
                        // toSingle.
                        orderImageRepository.saveOrderImage(pageForMerge)
                                .toSingle { pageForParentActivity }
                                .toObservable()
                    }
            )

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 商品選択画面で写真画面を進むときにサムネイル画像をファイル出力をします。\n
     * Pathはmemory内に保持します。なければ新しく作られます。
     *
     * @param name   get by getThumbnailName()
     * @param bitmap サムネイル画像
     */
    override fun saveThumbnail(name: String, bitmap: Bitmap) {
        var thumbnailName = name
        // A missing temp save id is handled the same as an empty one.
        val restoreDataId: String = storeUseCase.registerCartModel?.tempSaveId ?: ""

        // Without a temp save id one is created first, and the name passed in is replaced by the
        // model's getThumbnailName when that returns a value.
        if (restoreDataId.length == 0) {
            storeUseCase.createTempSaveIdAndSaveToRegisterCart()

            //サムネイルの名前を更新
            storeUseCase.registerCartModel?.getThumbnailName()?.let { thumbnailName = it }
        }

        val path : String = FileUtils.saveThumbnailToFile(application.applicationContext, thumbnailName, bitmap)

        // The saved path is stored on the cached cart model, where resetThumbnail finds it to
        // delete the file.
        appMemoryCachedRepository.getRegisterCartModel()?.thumbnailPathTempSave = path
    }

    /**
     * 写真画面離脱時、一時保存していたサムネイルをファイルから削除。持っているパスを空にする
     */
    override fun resetThumbnail() {
        // Does nothing when no cart model is cached; otherwise deletes the file when a path is set
        // and then clears the field.
        appMemoryCachedRepository.getRegisterCartModel()?.let{
            it.thumbnailPathTempSave?.let{ FileUtils.deleteThumbnailPath(it) }
            it.thumbnailPathTempSave = ""
        }

    }

    /**
     * デジタル年賀ダウンロード時に複数の写真を切り抜いて商品に合成する。
     * @param imageScaleupStrategy  scaleupStrategy
     * @return 合成用のページ情報のObservable
     */
    override fun mergeProductImagesForDownLoadDigitalNenga(imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge> {


        // Everything is read at call time: unwrapNullable throws IllegalArgumentException at once
        // when cd_syohin, the display store or the member code is missing, and first() throws
        // NoSuchElementException for an empty product list, all before an Observable is returned.
        val registerCartModel = appMemoryCachedRepository.getRegisterCartModel()
        val existTrimming = registerCartModel?.storeProductCreationFlow?.isExistTrimming ?: false

        // ポストカードかどうか
        val postCard = registerCartModel?.storeProductCreationFlow?.isPostCard ?: false

        // selected syohin
        val selectedSyohin = registerCartModel?.syohin_list?.first()

        // photo list per page
        val photoListPerPage = selectedSyohin?.photo_list?.groupBy { it.no_page }?.toMutableMap() ?: mutableMapOf()

        // cd syohin
        val cdSyohin = unwrapNullable(selectedSyohin?.cd_syohin).toInt()

        // cd size
        val cdSize = selectedSyohin?.cd_size

        // kb hyoji tenpo
        val kbHyojiTenpo = unwrapNullable(loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value).toInt()

        // cd kaiin
        val cdKaiin = unwrapNullable(loginUseCase.cdKaiin).toLong()

        // storeItemPageResult
        val storeItemPageResult = appMemoryCachedRepository.getStoreItemPageResult()

        // Postcards look up the cached detail by cd_size and other products by cd_syohin, the
        // boolean telling the cache which kind; only a cache miss calls the store repository. A
        // postcard without cd_size throws here, at call time.
        val request: Single<ResponseItemDetailResult> = if (postCard) {
            if(cdSize == null) {
                throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした")
            } else {
                val cachedModel = storeUseCase.getCacheStoreItemResponseDetailModel(cdSize, true)
                if(cachedModel != null) {
                    Single.just(cachedModel.result)
                } else {
                    storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin)
                }
            }
        } else {
            val cachedModel = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, false)
            if(cachedModel != null) {
                Single.just(cachedModel.result)
            } else {
                storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin)
            }
        }

        // A PrintItem product ends the stream empty, so no page is emitted. The private overload
        // takes its arguments by position: postCard becomes hasResponseItemPage, cdSize becomes
        // digitalPhotoCount and existTrimming becomes isPostCard.
        val observable = request
                .observeOn(Schedulers.newThread())
                .toObservable()
                // 商品詳細を取得できてかつ、そのcatalogが印刷物の場合ダウンロード処理をスキップ
                .flatMap { result ->
                    if (Constants.KbSyosai.of((result.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0)) == Constants.KbSyosai.PrintItem) {
                        Observable.empty()
                    } else {
                        Observable.just(result)
                    }
                }
                // ダウンロード処理
                .flatMap { result ->
                    // ページ毎に写真とコマを組にして合成する
                    mergeProductImagesForDownLoadDigitalNenga(postCard, storeItemPageResult, cdSyohin, kbHyojiTenpo, cdKaiin, cdSize,
                            photoListPerPage, imageScaleupStrategy, existTrimming, unwrapNullable(registerCartModel), result)
                }
            .observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * Uses the cached page result when given, otherwise asks the repository, passing
     * digitalPhotoCount only when hasResponseItemPage is set; the result goes to sortedPhotoPages
     * on a new thread.
     */
    private fun mergeProductImagesForDownLoadDigitalNenga(
            hasResponseItemPage: Boolean,
            responseItemPage: ResponseItemPage?,
            productId: Int, familyId: Int, orderId: Long, digitalPhotoCount: Int?,
            pageNumberWithPhotoInfoMap: MutableMap<Int?, List<Photo>>,
            scaleUp: ImageScaleupStrategy,
            isPostCard: Boolean,
            digitalDataFields: RegisterCartModel,
            responseItemDetails: ResponseItemDetailResult): ObservableSource<PageForImageMerge> {
        val itemPageSingle = when (hasResponseItemPage) {
            true -> if (responseItemPage != null) Single.just(responseItemPage.result).toObservable() else
                storeRepository.getItemPage(productId, familyId, orderId, digitalPhotoCount).toObservable()
            false -> if (responseItemPage != null) Single.just(responseItemPage.result).toObservable() else
                storeRepository.getItemPage(productId, familyId, orderId).toObservable()
        }
        return itemPageSingle
                .observeOn(Schedulers.newThread())
                .flatMap {
                    sortedPhotoPages(pageNumberWithPhotoInfoMap, responseItemDetails, hasResponseItemPage, scaleUp, isPostCard, digitalDataFields, it)
                }
    }

    /**
     * Adds an empty photo list for each item page without registered photos, changing the caller's
     * map, then merges pages in key order, with compareBy putting a null key first. flatMap
     * subscribes to every page at once, so pages may come out in the order their downloads finish
     * rather than key order.
     */
    private fun sortedPhotoPages(photoInfoMap: MutableMap<Int?, List<Photo>>,
                                 responseItemDetails: ResponseItemDetailResult,
                                 hasResponseItemPage: Boolean,
                                 scaleUp: ImageScaleupStrategy,
                                 isPostCard: Boolean,
                                 digitalDataFields: RegisterCartModel,
                                 itemPage: ResponseItemPageResult)
            : ObservableSource<PageForImageMerge> {
        for (page in itemPage.page) {
            if (!photoInfoMap.containsKey(page.no_page.toInt())) {
                photoInfoMap[page.no_page.toInt()] = emptyList()
            }
        }
        return Observable.fromIterable(photoInfoMap.entries
                .sortedWith(compareBy { it.key }))
                .flatMap {
                    pageMerge(itemPage, responseItemDetails, hasResponseItemPage, scaleUp, isPostCard, digitalDataFields, it)
                }
    }

    /**
     * Resolves the page's source image names and komas through SourceImageDigitalAndKomasMapper,
     * pairs each photo with a koma, downloads the digital image, the masks one at a time and the
     * cut image, and builds a PageForImageMerge whose scale comes from the two source images.
     */
    private fun pageMerge(itemPage: ResponseItemPageResult,
                          responseItemDetails: ResponseItemDetailResult,
                          hasResponseItemPage: Boolean,
                          scaleUp: ImageScaleupStrategy,
                          isPostCard: Boolean,
                          digitalDataFields: RegisterCartModel,
                          photoInfo: Map.Entry<Int?, List<Photo>>): ObservableSource<PageForImageMerge> {
        // A null page key is handled as page 0.
        val pageNumber = photoInfo.key ?: 0

        val page = itemPage.page
                .firstOrNull { it.no_page == pageNumber.toString() }
        val photos = photoInfo.value.sortedBy { it.cd_koma }
        val sourceImageDigitalAndKomas = SourceImageDigitalAndKomasMapper(unwrapNullable(responseItemDetails), itemPage)
                .apply(photoInfo.key, photos)

        // Pairing the digital image name with null makes getProductSourceImageUrlByHareDirection
        // choose it whatever the mask type and direction, as long as it is set.
        val sourceImageDigitalAndKomaPairs = sourceImageDigitalAndKomas.second to null

        val komas = sourceImageDigitalAndKomas.first.second
        // The first koma's kb_mask2 decides between the two source image names for the whole page;
        // 0 applies when there is no koma or no value.
        val kbMask2 = komas.firstOrNull()?.kb_mask2?.toInt() ?: 0

        val productSourceStandardImageUrl = getProductSourceImageUrlByHareDirection(
                sourceImageDigitalAndKomaPairs,
                kbMask2,
                photos.firstOrNull()?.imageInfo?.direction,
                hasResponseItemPage && (responseItemDetails.size?.firstOrNull()?.kb_movie?.let { MovieType.of(it) } ?: MovieType.NONE) == MovieType.NONE,
                page?.ptn?.isEmpty() ?: false
        )
        val productSourceCutImageUrl = getProductSourceImageUrlByHareDirection(
                sourceImageDigitalAndKomas.first.first,
                kbMask2,
                photos.firstOrNull()?.imageInfo?.direction,
                hasResponseItemPage && (responseItemDetails.size?.firstOrNull()?.kb_movie?.let { MovieType.of(it) } ?: MovieType.NONE) == MovieType.NONE,
                page?.ptn?.isEmpty() ?: false
        )

        // For a DesignSeal product the first photo is repeated once per koma, so one photo fills
        // every koma. komas[index] below needs a koma for each photo, and the pairs are sorted by
        // noZorder so lower layers come first.
        val photosForMask = when (Constants.KbSyosai.of(responseItemDetails.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0)) {
            Constants.KbSyosai.DesignSeal -> if (photos.isEmpty()) photos else Array(komas.size, { photos.first() }).asList()
            else -> photos
        }

                .mapIndexed { index, photo ->
                    val maskType = komas[index].kb_mask2
                            ?.let { Koma.Companion.MaskType.of(it.toInt()) } ?: Koma.Companion.MaskType.SHARE
                    // SHARE masks and lengthwise photos use the koma's first mask set through
                    // fromMask1; other directions use fromMask2.
                    when (maskType) {
                        Koma.Companion.MaskType.SHARE -> {
                            photo to Koma.fromMask1(komas[index])
                        }
                        else -> when (photo.imageInfo?.direction) {
                            ImageDirectionType.LENGTHWISE -> {
                                photo to Koma.fromMask1(komas[index])
                            }
                            else -> {
                                photo to Koma.fromMask2(komas[index])
                            }
                        }
                    }
                }
                .sortedWith(compareBy { it.second.noZorder })

        // zip waits for all three results; its first bitmap, named cutBitmap in the lambda, comes
        // from productSourceStandardImageUrl and the third from productSourceCutImageUrl.
        return Single.zip(
                PicassoSingleObservable.create(application) { productSourceStandardImageUrl }
                        .subscribeOn(Schedulers.newThread()),
                Observable.fromIterable(photosForMask)
                        .concatMap { photoKomaPair ->
                            val maskUrl = photoKomaPair.second.maskUrl

                            //画像切抜きをセット
                            when {
                                // Masks are fetched one by one with concatMap and each bitmap is
                                // stored on its Koma; a pair without a mask URL, or whose loader
                                // is null, passes through unchanged.
                                maskUrl != null ->
                                    PicassoSingleObservable.create(application) { maskUrl }
                                            ?.subscribeOn(Schedulers.newThread())
                                            ?.map {
                                                photoKomaPair.second.maskImage = it
                                                photoKomaPair
                                            }
                                            ?.toObservable()
                                            ?: Observable.just(photoKomaPair)
                                else -> Observable.just(photoKomaPair)
                            }
                        }
                        .toList(),
                PicassoSingleObservable.create(application) { productSourceCutImageUrl }
                        .subscribeOn(Schedulers.newThread()),
                { cutBitmap, maskKomas, offset -> cutBitmap to maskKomas to offset }
        )
                // The zipped pair gives the page its source image and koma, and the scale of the
                // reference image.
                .map { buildScaledPage(page, scaleUp, isPostCard, it) }
                .flatMapObservable {
                    // The digital image of the mapper's result is the source for split pages.
                    buildMergedPagesForSource(responseItemDetails, page, sourceImageDigitalAndKomaPairs.first, hasResponseItemPage, isPostCard, scaleUp, digitalDataFields, it)
                }
    }

    /**
     * Sets the strategy's scale to the height ratio of the standard image to the cut image, so
     * 3000 over 1000 gives 3.0, and wraps the standard image and photo pairs into a page. The
     * strategy object is shared, so this value is seen by every later user of it; existsTrimming
     * receives the flag the caller passes as isPostCard.
     */
    private fun buildScaledPage(
        page: ResponseItemPagePage?,
        scaleupStrategy: ImageScaleupStrategy,
        existsTrimming: Boolean,
        it: Pair<Pair<Bitmap, List<Pair<Photo, Koma>>>, Bitmap>
    ): PageForImageMerge {
        // 参考画像の拡大率を計算する
        scaleupStrategy.scale =
            it.first.first.height.toFloat() / it.second.height
        return PageForImageMerge(
            page = page,
            imageSource = it.first.first,
            photoKomaPair = it.first.second,
            kbBackground = page?.kb_background ?: "0",
            existsTrimming = existsTrimming
        )
    }

    /**
     * Decides whether a page is split into one page per photo, by the same rule splitPagesIfNeeded
     * uses, then fetches preview images, merges them with the download routine and draws 吉日 and
     * memorial text for each resulting page.
     */
    private fun buildMergedPagesForSource(
        result: ResponseItemDetailResult,
        page: ResponseItemPagePage?,
        sourceImageDigital: String?,
        hasResponseItemPage: Boolean,
        existsTrimming: Boolean,
        scaleupStrategy: ImageScaleupStrategy,
        model: RegisterCartModel,
        pageForImageMerge: PageForImageMerge
    ): ObservableSource<PageForImageMerge> {
        // cmd, bTemp and kbPage are null when their source fields are missing, which matches none
        // of the product kinds in the split test below.
        val cmd = result.syohin?.firstOrNull()?.kb_syosai?.let {
            Constants.KbSyosai.of(it.toInt())
        }
        val bTemp = result.syohin?.firstOrNull()?.cd_bunrui?.let {
            Constants.PocketAliceSyohinBunruiCd.fromString(it)
        }
        val kbPage = page?.kb_page?.let {
            Constants.KbPage.of(it.toInt())
        }

        // The koma count comes from the page pattern matching the first photo's cd_ptn when it has
        // one; first throws NoSuchElementException when no pattern matches, and a page without ptn
        // or koma counts 0.
        var nKomaMax = if (Photo.CdPtn.isExistValue(pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn)) {
            pageForImageMerge.page?.ptn?.first { ptn ->
                Photo.CdPtn(ptn.cd_ptn.toInt()) == pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn
            }?.koma?.size ?: 0
        } else {
            pageForImageMerge.page?.koma?.size ?: 0
        }

        // この商品が表紙のみ画像合成をしてページデータを複製しながら内容を置き換えていくタイプか判定
        if ((cmd == Constants.KbSyosai.NoInsetMediumWindow || cmd == Constants.KbSyosai.NoInset) &&
            kbPage != Constants.KbPage.FrontCover && kbPage != Constants.KbPage.BackCover
            || // トレカサイズ(1コマ)の商品かを判定
            (bTemp == Constants.PocketAliceSyohinBunruiCd.FrameItem && nKomaMax == 1) ||
            // 壁紙商品の場合、複製して画像差し替える
            bTemp == Constants.PocketAliceSyohinBunruiCd.Wallpaper
        ) {
            // マスクと画像の向きでキャッシュのキーを作る
            val keyList = mutableMapOf<Pair<String, ImageDirectionType>, Bitmap?>()
            // Split cases are NoInset and NoInsetMediumWindow products on pages other than the
            // covers, FrameItem products with exactly one koma, and Wallpaper products. nComa
            // grows with each mapped photo, so page "5" with three photos yields pages "5", "6"
            // and "7" in emission order.
            var nComa = 0
            return Observable.fromIterable(pageForImageMerge.photoKomaPair)
                .flatMap { photoKomaPair ->

                    val keyPair = (photoKomaPair.second.kbMask2 ?: "0") to (photoKomaPair
                        .first.imageInfo?.direction ?: ImageDirectionType.LENGTHWISE)

                    // Source images are cached per mask type and direction: the key is stored
                    // before the download starts and filled with the bitmap when it arrives, so
                    // later photos with the same key read the map instead of downloading again.
                    val bitmapObservable = if (keyList.containsKey(keyPair)) {
                        Observable.just(keyList[keyPair])
                    } else {
                        keyList[keyPair] = null

                        var isPostCard = false
                        // Counts as a postcard only when hasResponseItemPage is set and kb_movie is absent or
                        // maps to NONE.
                        if (hasResponseItemPage) {
                            isPostCard = (result.size?.firstOrNull()?.kb_movie?.let {
                                MovieType.of(it) ?: MovieType.NONE
                            } ?: MovieType.NONE) == MovieType.NONE
                        }

                        // 商品イメージ画像のURLを取得する
                        val sourceImageUrl = getProductSourceImageUrlByHareDirection(
                            sourceImageUrlPair = sourceImageDigital to null,
                            kbMask = keyPair.first.toInt(),
                            directionType = keyPair.second,
                            isPostCard = isPostCard,
                            isPagePtnEmpty = page?.ptn?.isEmpty() ?: false
                        )

                        PicassoSingleObservable.create(application) {
                            sourceImageUrl
                        }.map {
                            keyList[keyPair] = it
                            keyList[keyPair]
                        }.toObservable()
                    }

                    bitmapObservable
                        .map {
                            // コマごとにページ番号をずらしてページデータを複製する
                            PageForImageMerge(
                                page = page?.copy(no_page = (page.no_page.toInt() + nComa++).toString()),
                                imageSource = it,
                                photoKomaPair = listOf(
                                    photoKomaPair
                                ),
                                kbBackground = pageForImageMerge.kbBackground,
                                existsTrimming = existsTrimming,
                                cdKoma = photoKomaPair.first.cd_koma ?: 0
                            )
                        }
                }
                .concatMap {
                    // From here concatMap handles one page at a time, so previews, merging and
                    // text drawing follow the order in which pages arrive.
                    fetchPreviewHareImage(it)
                        .toObservable()
                }
                .map {
                    // 商品画像を合成する
                    it.mergedImage = mergeProductImageForDownLoadDigitalNenga(
                        page = it,
                        scaleupStrategy = scaleupStrategy
                    )
                    it
                }
                .concatMap {
                    mergeKichiAndMemorialForDownload(
                        model = model,
                        imageScaleupStrategy = scaleupStrategy,
                        pageForImageMerge = it
                    )
                }
        }
        // A page that is not split goes through the same three steps on its own.
        return Observable.just(pageForImageMerge)
            .concatMap {
                fetchPreviewHareImage(it)
                    .toObservable()
            }
            .map {
                // 商品画像を合成する
                it.mergedImage = mergeProductImageForDownLoadDigitalNenga(
                    page = it,
                    scaleupStrategy = scaleupStrategy
                )
                it
            }
            .concatMap {
                mergeKichiAndMemorialForDownload(
                    model = model,
                    imageScaleupStrategy = scaleupStrategy,
                    pageForImageMerge = it
                )
            }
    }

    /**
     * 画像合成(商品、吉、てがき)
     */
    override fun mergeProductImagesForPurchaseConfirm(senderImage: Bitmap?, imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge> {
        // Reads the cart model and login data at call time; unwrapNullable throws
        // IllegalArgumentException at once for a missing cd_syohin, display store or member code.
        // isSister holds the cached item page result, used instead of a request when present.
        val registerCartModel = appMemoryCachedRepository.getRegisterCartModel()
        val existTrimming = registerCartModel?.storeProductCreationFlow?.isExistTrimming ?: false
        val isPostCard = registerCartModel?.storeProductCreationFlow?.isPostCard ?: false
        val product = registerCartModel?.syohin_list?.first()
        val pages = product?.photo_list?.groupBy { it.no_page }?.toMutableMap() ?: mutableMapOf()
        val cdSyohin = unwrapNullable(product?.cd_syohin)
        val cdSize = product?.cd_size?.toInt()
        val kbShowTenpo = unwrapNullable(loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value)
        val cdKaiin = unwrapNullable(loginUseCase.cdKaiin)
        val isSister = appMemoryCachedRepository.getStoreItemPageResult()

        // A postcard without cd_size throws IllegalStateException at call time; otherwise the
        // cached detail is used when present and the repository is asked only on a miss.
        val detail = if (isPostCard) {
            cdSize ?: throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした")
            val cache = storeUseCase.getCacheStoreItemResponseDetailModel(cdSize, isPostCard)
            if (cache != null) {
                Single.just(cache.result)
            } else {
                storeRepository.getPostCardDetail(cdSize, kbShowTenpo, cdKaiin)
            }
        } else {
            val cache = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, isPostCard)
            if (cache != null) {
                Single.just(cache.result)
            } else {
                storeRepository.getItemDetail(cdSyohin, kbShowTenpo, cdKaiin)
            }
        }
        return detail.observeOn(Schedulers.newThread())
                .toObservable()
                .flatMap {
                    // height holds kb_syosai here; a PrintItem product emits nothing.
                    val height = it.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0
                    when (Constants.KbSyosai.of(height)) {
                        Constants.KbSyosai.PrintItem -> Observable.empty<ResponseItemDetailResult>()
                        else -> Observable.just(it)
                    }
                }
                .flatMap { responseItemDetail ->
                    val page =
                            if (isPostCard) {
                                if (isSister != null) {
                                    Single.just(isSister.result).toObservable()
                                } else {
                                    storeRepository.getItemPage(cdSyohin, kbShowTenpo, cdKaiin, cdSize)
                                            .toObservable()
                                }
                            } else {
                                if (isSister != null) {
                                    Single.just(isSister.result).toObservable()
                                } else {
                                    storeRepository.getItemPage(cdSyohin, kbShowTenpo, cdKaiin)
                                            .toObservable()
                                }
                            }
                    page.observeOn(Schedulers.newThread())
                            .flatMap { page ->
                                /* 空ならサンプル画像返す */
                                if (page.page.isEmpty()) {
                                    // An item without pages yields one page made from the product
                                    // sample image, which serves as both source and merged image;
                                    // without a sample image name nothing is emitted.
                                    val pic = responseItemDetail.syohin?.firstOrNull()?.cd_gazo_file
                                    if (pic != null) {
                                        PicassoSingleObservable.create(application) {
                                            val m = Urls.getProductSampleImageUrl(pic, isPostCard)
                                            m
                                        }
                                                .subscribeOn(Schedulers.newThread())
                                                .map { PageForImageMerge(null, it, emptyList(), "", false, mergedImage = it) }
                                                .toObservable()

                                    } else {
                                        Observable.empty<PageForImageMerge>()
                                    }
                                } else {
                                    // With no registered photos each item page is built from its
                                    // source image alone; otherwise missing page numbers get empty
                                    // lists in the shared map and pages are built in key order,
                                    // though flatMap emits them as they finish.
                                    if (pages.isEmpty()) {
                                        Observable.fromIterable(page.page).flatMap { pageItem: ResponseItemPagePage ->
                                            buildSourceImagePageObservable(
                                                    responseItemDetail,
                                                    isPostCard,
                                                    imageScaleupStrategy,
                                                    pageItem
                                            )
                                        }

                                    } else {
                                        // 足りない場所はEmptyで補完する
                                        page.page.forEach {
                                            if (!pages.containsKey(it.no_page.toInt())) {
                                                pages[it.no_page.toInt()] = listOf()
                                            }
                                        }
                                        pages.entries.sortedBy { it.key }
                                                .let { entries ->
                                                    Observable.fromIterable(entries)
                                                            .flatMap { t ->
                                                                buildPageEntryObservable(
                                                                        page,
                                                                        responseItemDetail,
                                                                        isPostCard,
                                                                        imageScaleupStrategy,
                                                                        existTrimming,
                                                                        registerCartModel,
                                                                        senderImage,
                                                                        t
                                                                )
                                                            }
                                                }
                                    }
                                }
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs the purchase-confirm merge with no sender image and keeps only its first page: a cached
     * cart model plus at least one hare image gives a named thumbnail holding a mutable copy of
     * the merged image, anything else an empty ThumbnailModel.
     * createTempSaveIdAndSaveToRegisterCart runs before the name is read, and an empty stream ends
     * in an error from firstOrError.
     */
    override fun createThumbnailForOtherProduct(
            imageScaleupStrategy: ImageScaleupStrategy
    ): Single<ThumbnailModel> {
        return mergeProductImagesForPurchaseConfirm(
                        null,
                        imageScaleupStrategy
                )
                .map {
                    val registerModel = appMemoryCachedRepository.getRegisterCartModel()
                    storeUseCase.createTempSaveIdAndSaveToRegisterCart()
                    if (registerModel != null && !it.hareImages.isNullOrEmpty()) {
                        ThumbnailModel(
                                thumbnailName = registerModel.getThumbnailName(),
                                bitmap = it.mergedImage?.copy(Bitmap.Config.ARGB_8888, true)
                        )
                    } else {
                        null
                    } ?: ThumbnailModel(null, null)
                }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ダウンロードでんえじょう用に吉と記念撮影をページへ合成する
     */
    private fun mergeKichiAndMemorialForDownload(
            model: RegisterCartModel?,
            imageScaleupStrategy: ImageScaleupStrategy,
            pageForImageMerge: PageForImageMerge
    ): Observable<PageForImageMerge> {
        val kichi = model?.syohin_list?.firstOrNull()?.sender_info?.ym_kichijitu
        val kichiSuffix = model?.syohin_list?.firstOrNull()?.sender_info?.kb_kichijitu_suffix
        val kichiWa = model?.syohin_list?.firstOrNull()?.sender_info?.sentenceNengoText
        // The 吉日 text is built from the year-month value, the era text and the suffix code, with 0
        // when no suffix is set; a null or empty year-month leaves the text empty.
        val kichiText = if (!kichi.isNullOrEmpty()) {
            AnniversarySentence(
                    anniversary = Anniversary.from(kichi!!, kichiWa),
                    suffix = AnniversarySuffix.of(kichiSuffix ?: 0)
            ).getFormattedString()
        } else {
            ""
        }
        // ダウンロード時は吉と記念撮影は必ず合成
        val patchedMemorial = model?.dataSenderMemorial?.apply {
            // apply changes the cart model's own dataSenderMemorial, so the forced flags and the
            // text stay set on the shared model after this download merge.
            this.isShouldPrintMemorial = true
            this.isShouldPrintKichi = true
            this.dataKichi = kichiText
        }
        // Passing true for mergeInPurchaseConfirm lets mergeKichiAndMemorial draw; it draws onto
        // mergedImage in place, and its return value is stored back on the page.
        pageForImageMerge.mergedImage = mergeKichiAndMemorial(true, patchedMemorial, pageForImageMerge, imageScaleupStrategy)
        return Observable.just(pageForImageMerge)
    }

    // ページの元画像を読み込み、写真を合成しない PageForImageMerge を作成します。
    private fun buildSourceImagePageObservable(
            responseItemDetail: ResponseItemDetailResult,
            isPostCard: Boolean,
            imageScaleupStrategy: ImageScaleupStrategy,
            responseItemPage: ResponseItemPagePage
    ): ObservableSource<PageForImageMerge> =
            PicassoSingleObservable.create(application) {
                // The image name is picked in order: the first pattern's cd_gazo_file2, then its
                // cd_gazo_file, then the page's cd_gazo_file, then the page's cd_gazo_file2, with
                // empty values skipped except in that last step. Failing all, the first size's
                // image is used, flagged as a postcard only for postcards whose kb_movie is absent
                // or NONE, and IllegalStateException is thrown when that is missing too.
                var cd_gazo_file: String? = (if (responseItemPage.ptn.isNotEmpty()) (if (!TextUtils.isEmpty(responseItemPage.ptn.firstOrNull()?.cd_gazo_file2)) responseItemPage.ptn.first().cd_gazo_file2 else (if (!TextUtils.isEmpty(responseItemPage.ptn.firstOrNull()?.cd_gazo_file)) responseItemPage.ptn.first().cd_gazo_file else null)) else null) ?: (if (!responseItemPage.cd_gazo_file.isNullOrEmpty()) responseItemPage.cd_gazo_file else responseItemPage.cd_gazo_file2)
                cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, false) }
                        ?: responseItemDetail.size?.firstOrNull()?.cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, if (isPostCard) (responseItemDetail.size?.firstOrNull()?.kb_movie?.let { kbMovie -> MovieType.of(kbMovie) } ?: MovieType.NONE) == MovieType.NONE else false) }
                        ?: throw IllegalStateException("ERROR: cd_gazo_file is NULL.")
            }
                    .subscribeOn(Schedulers.newThread())
                    .map { bitmap ->
                        PageForImageMerge(
                                responseItemPage,
                                bitmap,
                                emptyList(),
                                "",
                                false,
                                null,
                                imageScaleupStrategy.scaleup(bitmap)
                        )
                    }
                    .toObservable()

    /**
     * Builds the pages for one map entry: a page without photos is made from its source image
     * alone; otherwise each photo is paired with its koma, masks are downloaded in order and
     * zipped with the source image, and splitPagesIfNeeded merges the result and adds the sender
     * image. isPostCardPage carries the caller's trimming flag and bitmap carries the sender
     * image.
     */
    private fun buildPageEntryObservable(
            responseItemPage: ResponseItemPageResult,
            responseItemDetail: ResponseItemDetailResult,
            isPostCard: Boolean,
            imageScaleupStrategy: ImageScaleupStrategy,
            isPostCardPage: Boolean,
            model: RegisterCartModel?,
            bitmap: Bitmap?,
            mapEntry: Map.Entry<Int?, List<Photo>>
    ): ObservableSource<PageForImageMerge> {
        // mapEntry の key と同じ no_page のページを取り出し、写真をコマ順にソートします。
        // また、コマに対応づく ResponseItemPagePageKoma を取り出します。
        val page = responseItemPage.page.firstOrNull { it.no_page == (mapEntry.key ?: 0).toString() }
        var list = mapEntry.value.sortedBy { it.cd_koma }
        val pair = SourceImageAndKomasMapper(unwrapNullable(responseItemDetail), responseItemPage).apply(mapEntry.key, list)
        val sourceImageUrlPair = pair.first
        val komas = pair.second
        // 写真が無い場合は元画像のみでページを作成します。
        if (list.isEmpty() && page != null) {
            return PicassoSingleObservable.create(application) {
                // Same order as buildSourceImagePageObservable, except that here the page's
                // cd_gazo_file2 is tried before its cd_gazo_file.
                var cd_gazo_file: String? = (if (page.ptn.isNotEmpty()) (if (!TextUtils.isEmpty(page.ptn.firstOrNull()?.cd_gazo_file2)) page.ptn.first().cd_gazo_file2 else (if (!TextUtils.isEmpty(page.ptn.firstOrNull()?.cd_gazo_file)) page.ptn.first().cd_gazo_file else null)) else null) ?: (if (!page.cd_gazo_file2.isNullOrEmpty()) page.cd_gazo_file2 else page.cd_gazo_file)
                cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, false) }
                        ?: responseItemDetail.size?.firstOrNull()?.cd_gazo_file
                        ?.let { Urls.getProductSourceImageUrl(it, if (isPostCard) (responseItemDetail.size?.firstOrNull()?.kb_movie?.let { kbMovie -> MovieType.of(kbMovie) } ?: MovieType.NONE) == MovieType.NONE else false) }
                        ?: throw IllegalStateException("ERROR: cd_gazo_file is NULL.")
            }
                    .subscribeOn(Schedulers.newThread())
                    .map { bitmap ->
                        PageForImageMerge(
                                page,
                                bitmap,
                                emptyList(),
                                "",
                                false,
                                null,
                                imageScaleupStrategy.scaleup(bitmap)
                        )
                    }
                    .toObservable()
        }
        // The first photo's direction and the first koma's kb_mask2 choose between the two source
        // image names for the whole page.
        val directionType = list.firstOrNull()?.imageInfo?.direction
        // getProductSourceImageUrlByHareDirection で使用する kb_mask2 は先頭のコマから取得する
        val place2hare = getProductSourceImageUrlByHareDirection(sourceImageUrlPair, komas.firstOrNull()?.kb_mask2?.toInt() ?: 0, directionType, isPostCard, page?.ptn?.isEmpty() ?: false)
        val kbSyosai = with(responseItemDetail.syohin) {
            Constants.KbSyosai.of(this?.firstOrNull()?.kb_syosai?.toInt() ?: 0)
        }
        if (kbSyosai == Constants.KbSyosai.DesignSeal) {
            // レイアウトシール商品は、元画像の1枚目を採用。レイアウト枠が2つある場合等は重複になります。
            list = MutableList(komas.size) {list.first()}
        }
        // 元画像と、コマごとに合成した画像を zip する
        return Single.zip(
                PicassoSingleObservable.create(application) { place2hare }.subscribeOn(Schedulers.newThread()),
                list.mapIndexed { index, photo ->
                    val koma = komas[index]
                    // komas[index] needs a koma for each photo; the mapper drops photos whose koma
                    // is not found, so a shortfall throws IndexOutOfBoundsException.
                    val maskType = koma.kb_mask2?.toInt()?.let { MaskType.of(it) } ?: MaskType.SHARE
                    photo to (if (maskType == MaskType.SHARE || photo.imageInfo?.direction == ImageDirectionType.LENGTHWISE) Koma.fromMask1(koma) else Koma.fromMask2(koma))
                }.sortedBy { it.second.noZorder }
                        .let { pairs ->
                            Observable.fromIterable(pairs)
                                    .concatMap { photoKomaPair ->
                                        fetchMaskImage(photoKomaPair)
                                    }
                                    .toList()
                        },
                BiFunction { t1: Bitmap, t2: List<Pair<Photo, Koma>> -> pairBitmapWithKomaList(t1, t2) }
        )
                .map { pair -> build(page, isPostCardPage, pair) }
                .flatMapObservable { pageForImageMerge ->
                    splitPagesIfNeeded(responseItemDetail, page, sourceImageUrlPair, isPostCard, isPostCardPage, imageScaleupStrategy, model, bitmap, pageForImageMerge)
                }
    }


    /** 画像だけのページを作成 */
    private fun createMergePageFromBitmap(
        page: ResponseItemPagePage?,
        imageScaleupStrategy: ImageScaleupStrategy,
        it: Bitmap
    ) = PageForImageMerge(
        page = page,
        imageSource = it,
        photoKomaPair = emptyList(),
        kbBackground = "",
        existsTrimming = false,
        mergedImage = imageScaleupStrategy.scaleup(it)
    )

    /** マスクURLがある場合はマスク画像を取得してコマに設定 */
    private fun fetchMaskImage(
        photoKomaPair: Pair<Photo, Koma>
    ): ObservableSource<Pair<Photo, Koma>> = photoKomaPair.second.maskUrl?.let { maskUrl ->
        PicassoSingleObservable.create(application) { maskUrl }
                        ?.subscribeOn(Schedulers.newThread())
                        ?.map { setMaskImageToPhoto(photoKomaPair = photoKomaPair, it = it) }
                        ?.toObservable()
    } ?: Observable.just(photoKomaPair)

    /** 画像とコマ一覧を組にする */
    private fun pairBitmapWithKomaList(
        bitmap: Bitmap,
        komaList: List<Pair<Photo, Koma>>
    ) = bitmap to komaList

    /**
     * existsTrimming takes the flag passed as isPostCard, which buildPageEntryObservable fills
     * with its trimming flag; kbBackground falls back to "0", the front layout.
     */
    private fun build(
        page: ResponseItemPagePage?,
        isPostCard: Boolean,
        pair: Pair<Bitmap, List<Pair<Photo, Koma>>>
    ) = PageForImageMerge(
        page = page,
        imageSource = pair.first,
        photoKomaPair = pair.second,
        kbBackground = page?.kb_background ?: "0",
        existsTrimming = isPostCard
    )

    /** 必要な場合はコマごとにページを分けてから表示用のページを作成 */
    private fun splitPagesIfNeeded(
        responseItemDetail: ResponseItemDetailResult,
        page: ResponseItemPagePage?,
        sourceImageUrlPair: Pair<String?, String?>,
        isPostCard: Boolean,
        isPostCardPage: Boolean,
        imageScaleupStrategy: ImageScaleupStrategy,
        registerCartModel: RegisterCartModel?,
        senderImage: Bitmap?,
        pageForImageMerge: PageForImageMerge
    ): ObservableSource<PageForImageMerge> {
        val kbSyosai = responseItemDetail.syohin?.firstOrNull()?.kb_syosai
                        ?.let { Constants.KbSyosai.of(it.toInt()) }
        val bunruiCd = responseItemDetail.syohin?.firstOrNull()?.cd_bunrui
                        ?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) }
        val kbPage = page?.kb_page?.let { Constants.KbPage.of(it.toInt()) }
        // パターンがある場合はそのパターンのコマ数を使う
        val komaCount = if (
            Photo.CdPtn.isExistValue(pageForImageMerge.photoKomaPair.firstOrNull()?.first?.cd_ptn)
        ) {
            // first throws NoSuchElementException when no page pattern matches the first photo's
            // cd_ptn.
            val cdPtn = pageForImageMerge.photoKomaPair.first().first.cd_ptn
            pageForImageMerge.page?.ptn
                            ?.first { Photo.CdPtn(it.cd_ptn.toInt()) == cdPtn }
                            ?.koma?.size
        } else {
            pageForImageMerge.page?.koma?.size
        } ?: 0
        // A page stays whole unless it is an inner page of a NoInset or NoInsetMediumWindow
        // product, a one-koma FrameItem or a Wallpaper page; this is the negation of the split
        // test in buildMergedPagesForSource, so a NoInset product's cover keeps all its photos on
        // one page.
        val pages = if (
            (kbSyosai != Constants.KbSyosai.NoInsetMediumWindow && kbSyosai != Constants.KbSyosai.NoInset
                            || kbPage == Constants.KbPage.FrontCover || kbPage == Constants.KbPage.BackCover)
            && (bunruiCd != Constants.PocketAliceSyohinBunruiCd.FrameItem || komaCount != 1)
            && bunruiCd != Constants.PocketAliceSyohinBunruiCd.Wallpaper
        ) {
            Observable.just(pageForImageMerge)
        } else {
            // インセットなし・1コマのフレーム・壁紙はコマごとに1ページにする
            val sourceImageMap = mutableMapOf<Pair<String, ImageDirectionType>, Bitmap?>()
            // pageCounter grows as each split page is mapped, so page numbers follow emission
            // order, which flatMap does not tie to photo order while downloads are pending.
            var pageCounter = 0
            Observable.fromIterable(pageForImageMerge.photoKomaPair)
                            .flatMap { pair ->
                                val kbMask2 = pair.second.kbMask2 ?: "0"
                                val kbHoko = pair.first.imageInfo?.direction ?: ImageDirectionType.LENGTHWISE
                                // 同じマスク・向きの元画像は一度だけ取得する
                                val sourceImage = if (sourceImageMap.containsKey(kbMask2 to kbHoko)) {
                                    // The source image is downloaded once per mask type and
                                    // direction; the entry is reserved before the download and
                                    // filled when the bitmap arrives.
                                    Observable.just<Bitmap>(sourceImageMap[kbMask2 to kbHoko])
                                } else {
                                    sourceImageMap[kbMask2 to kbHoko] = null
                                    val productSourceImageUrl = getProductSourceImageUrlByHareDirection(
                                        sourceImageUrlPair = sourceImageUrlPair,
                                        kbMask = kbMask2.toInt(),
                                        directionType = kbHoko,
                                        isPostCard = isPostCard,
                                        isPagePtnEmpty = page?.ptn?.isEmpty() ?: false
                                    )
                                    PicassoSingleObservable.create(application) { productSourceImageUrl }
                                                    .map<Bitmap> {
                                                        sourceImageMap[kbMask2 to kbHoko] = it
                                                        sourceImageMap[kbMask2 to kbHoko]
                                                    }
                                                    .toObservable()
                                }
                                sourceImage.map { bitmap ->
                                    PageForImageMerge(
                                        page = page?.copy(no_page = (page.no_page.toInt() + pageCounter++).toString()),
                                        imageSource = bitmap,
                                        photoKomaPair = listOf(pair),
                                        kbBackground = pageForImageMerge.kbBackground,
                                        existsTrimming = isPostCardPage,
                                        cdKoma = pair.first.cd_koma ?: 0
                                    )
                                }
                            }
        }
        // Each page gets its preview images and purchase-confirm merge, then the sender image;
        // concatMap keeps the pages in the order they arrive.
        return pages
                        .concatMap { toDisplayPage(imageScaleupStrategy = imageScaleupStrategy, it = it) }
                        .concatMap {
                            mergeSenderImage(
                                registerCartModel = registerCartModel,
                                senderImage = senderImage,
                                imageScaleupStrategy = imageScaleupStrategy,
                                pageForImageMerge = it
                            )
                        }
    }

    /** 表示用のページを作成 */
    private fun toDisplayPage(
        imageScaleupStrategy: ImageScaleupStrategy,
        it: PageForImageMerge
    ): Observable<PageForImageMerge> = fetchPreviewHareImage(page = it)
                    .toObservable()
                    .map { page ->
                        page.mergedImage = mergeProductImageWhenPurchaseConfirm(
                            page = page,
                            scaleupStrategy = imageScaleupStrategy
                        )
                        page
                    }

    /** 差出人情報がある場合は差出人画像を合成 */
    private fun mergeSenderImage(
        registerCartModel: RegisterCartModel?,
        senderImage: Bitmap?,
        imageScaleupStrategy: ImageScaleupStrategy,
        pageForImageMerge: PageForImageMerge
    ): ObservableSource<PageForImageMerge> {
        // The sender image is merged only when the first product has sender_info and a sender
        // bitmap was supplied; otherwise the page passes through unchanged.
        val senderInfo = registerCartModel?.syohin_list?.firstOrNull()?.sender_info
        return if (senderInfo != null && senderImage != null) {
            // The page's mergedImage is the base used when the size has no design file.
            mergeEditSenderImage(
                productSourceImage = pageForImageMerge.mergedImage,
                senderImage = senderImage,
                scaleupStrategy = imageScaleupStrategy
            ).flatMapObservable { pair ->
                // The merged bitmap replaces mergedImage on the same page object; an open design
                // adds a page of its own.
                Observable.wrap(mergeProductImagesForPurchaseConfirmStep(pageForImageMerge, pair))
            }
        } else {
            Observable.just(pageForImageMerge)
        }
    }

    /**
     * Emits one page or two. When the flag is set, the page goes out unchanged, followed by a new
     * page with no photos that carries the product bitmap and has isOpenDesign set.
     * Otherwise the page itself is updated.
     */
    private fun mergeProductImagesForPurchaseConfirmStep(page: PageForImageMerge, productImageBitmapPair: Pair<Bitmap?, Boolean>): ObservableSource<PageForImageMerge> {
        // The extra page copies page.page with no_page set to SPREAD_DESIGN_NO_PAGE and keeps the
        // source image and cdKoma, so callers can tell it apart from the original page.
        if (productImageBitmapPair.second) {
            return Observable.fromIterable(listOf(
                    page,
                    PageForImageMerge(
                            page.page?.copy(
                                    no_page = SPREAD_DESIGN_NO_PAGE),
                            page.imageSource,
                            emptyList(),
                            "",
                            false,
                            mergedImage = productImageBitmapPair.first,
                            cdKoma = page.cdKoma,
                            isOpenDesign = true
                    )
            ))
        }

        page.mergedImage = productImageBitmapPair.first
        return Observable.just(page)
    }

    /**
     * True only when all four position strings are non-null and non-empty; whether they hold
     * numbers is not checked here.
     */
    private fun infoIsValid(top: String?, left: String?, width: String?, height: String?): Boolean = when {
        top.isNullOrEmpty() -> false
        left.isNullOrEmpty() -> false
        width.isNullOrEmpty() -> false
        height.isNullOrEmpty() -> false
        else -> true
    }

    /**
     * Draws the 吉日 text and the sender text into their pattern boxes on page.mergedImage in place
     * and returns that bitmap, so Canvas needs it to be mutable. It returns mergedImage untouched
     * without memorial data, when mergeInPurchaseConfirm is false, when neither flag is set or
     * when no page pattern is selected, and null when mergedImage is null.
     */
    private fun mergeKichiAndMemorial(mergeInPurchaseConfirm:Boolean = false, dataSenderMemorial: DataSenderMemorial?, page:PageForImageMerge, scaleupStrategy: ImageScaleupStrategy, isDigitalNenga:Boolean = true): Bitmap? {
        if (dataSenderMemorial == null) return page.mergedImage

        if (!mergeInPurchaseConfirm) return page.mergedImage

        if (!dataSenderMemorial.isShouldPrintMemorial && !dataSenderMemorial.isShouldPrintKichi) return page.mergedImage

        val pageForImageMergeAssumedNoMemorialMerged = page

        // Text placement needs the cart's selected page pattern, which holds the 吉日 and memorial
        // boxes and their font colours.
        val selectedPagePtn: StoreItemPagePagePtnModel = appMemoryCachedRepository.getRegisterCartModel()?.selectedPagePtn ?: return pageForImageMergeAssumedNoMemorialMerged.mergedImage

        val lastName = appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.firstOrNull()?.nameplate_row_list?.firstOrNull()?.kn_moji
                ?: ""
        // The sender text is the first nameplate row's kn_moji, or nothing, followed by part.
        val sender = lastName + dataSenderMemorial.part

        val bounds = Rect()

        val bitmap = page.mergedImage ?: return null

        val canvas = Canvas(bitmap)

        // 吉事処理
        val isKichiPositionValid = infoIsValid(
                top = selectedPagePtn.kichijitu_position_top,
                left = selectedPagePtn.kichijitu_position_left,
                width = selectedPagePtn.kichijitu_position_width,
                height = selectedPagePtn.kichijitu_position_height
        )

        // 吉日 text is drawn only when its flag is set, all four box values are present and
        // isDigitalNenga holds; the text is trimmed first.
        if (dataSenderMemorial.isShouldPrintKichi && isKichiPositionValid && isDigitalNenga) {
            val dataKichi = dataSenderMemorial.dataKichi.trim()

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Color.parseColor throws IllegalArgumentException when the stored colour with a
            // leading # is not a valid colour string.
            if (null != selectedPagePtn.kichijitu_font_color) {
                paint.color = Color.parseColor("#${selectedPagePtn.kichijitu_font_color}")
            }

            paint.typeface = Font.CircleGothic.getFontTypeFace(application.applicationContext)
            paint.textSize = getFitTextSize(paint, scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_width.toIntegerValue()), scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_height.toIntegerValue()), dataKichi)
            paint.getTextBounds(dataKichi, 0, dataKichi.length, bounds)

            // Centres the text in the scaled box: half the free width minus bounds.left, and half
            // the free height minus bounds.top, which is negative above the baseline and so moves
            // the baseline down. Example: a 200×50 box with bounds left 2, top -30, width 150 and
            // height 36 gives offsets 23 and 37 from the box's top-left corner.
            val xTrim = (((scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_width.toFloatValue()) - bounds.width()) / 2) - bounds.left).toFloat()
            val yTrim = (((scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_height.toFloatValue()) - bounds.height()) / 2) - bounds.top).toFloat()
            val x = xTrim + scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_left.toFloatValue())
            val y = yTrim + scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_top.toFloatValue())

            canvas.drawText(dataKichi, x, y, paint)
        }

        // お祝い文言処理
        val isMemorialPositionValid = infoIsValid(
                top = selectedPagePtn.memorial_position_top,
                left = selectedPagePtn.memorial_position_left,
                width = selectedPagePtn.memorial_position_width,
                height = selectedPagePtn.memorial_position_height
        )

        // The memorial box uses the same fitting and centring, with the sender text instead of the
        // 吉日 text.
        if (dataSenderMemorial.isShouldPrintMemorial && isMemorialPositionValid && isDigitalNenga) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            if (null != selectedPagePtn.memorial_font_color) {
                paint.color = Color.parseColor("#${selectedPagePtn.memorial_font_color}")
            }

            paint.typeface = Font.CircleGothic.getFontTypeFace(application.applicationContext)
            paint.textSize = getFitTextSize(paint, scaleupStrategy.scaleup(selectedPagePtn.memorial_position_width.toIntegerValue()), scaleupStrategy.scaleup(selectedPagePtn.memorial_position_height.toIntegerValue()), sender)
            paint.getTextBounds(sender, 0, sender.length, bounds)

            val xTrim = (((scaleupStrategy.scaleup(selectedPagePtn.memorial_position_width.toFloatValue()) - bounds.width()) / 2) - bounds.left).toFloat()
            val yTrim = (((scaleupStrategy.scaleup(selectedPagePtn.memorial_position_height.toFloatValue()) - bounds.height()) / 2) - bounds.top).toFloat()
            val x = xTrim + scaleupStrategy.scaleup(selectedPagePtn.memorial_position_left.toFloatValue())
            val y = yTrim + scaleupStrategy.scaleup(selectedPagePtn.memorial_position_top.toFloatValue())

            canvas.drawText(sender, x, y, paint)

        }

        return bitmap
    }

    /**
     * Scales the paint's current text size so the measured text width fills the given width, then
     * caps it at the box height. Example: size 20 measuring 100 wide in a 300×40 box gives 60,
     * capped to 40.
     */
    private fun getFitTextSize(paint: Paint, width: Int, height: Int, text: String): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        val textSizeByWidth = paint.textSize * width / bounds.width()

        return Math.min(textSizeByWidth, height.toFloat())
    }

    /**
     * Chooses one of two image names: when only one is set it is used; otherwise the first goes
     * with a SHARE mask or a lengthwise photo and the second with anything else. Example: ("a",
     * "b") with a non-SHARE mask and a non-lengthwise photo gives "b". The last flag passed to the
     * URL builder is true when the page has patterns.
     */
    private fun getProductSourceImageUrlByHareDirection(sourceImageUrlPair: Pair<String?, String?>, kbMask: Int, directionType: ImageDirectionType?, isPostCard: Boolean, isPagePtnEmpty: Boolean): String {
        // 片方しか無い場合はある方、SHARE か縦向きなら first、それ以外は second
        return Urls.getProductSourceImageUrl(when {
            sourceImageUrlPair.first == null && sourceImageUrlPair.second != null -> sourceImageUrlPair.second ?: ""
            sourceImageUrlPair.first != null && sourceImageUrlPair.second == null -> sourceImageUrlPair.first ?: ""
            Koma.Companion.MaskType.of(kbMask) == Koma.Companion.MaskType.SHARE -> sourceImageUrlPair.first ?: ""
            directionType == ImageDirectionType.LENGTHWISE -> sourceImageUrlPair.first ?: ""
            else -> sourceImageUrlPair.second ?: ""
        }, isPostCard, !isPagePtnEmpty)
    }

    /**
     * ページの各写真のプレビュー画像を取得してページに設定するメソッド
     */
    private fun fetchPreviewHareImage(page: PageForImageMerge): Single<PageForImageMerge> =
            Single.just(page)
                    .flatMapObservable { Observable.fromIterable(it.photoKomaPair) }
                    .concatMap { photoKomaPair ->
                        photoKomaPair.first.imageInfo?.let {
                            // HARE images come from the preview repository and become HareImage;
                            // KE and HARE_OR_KE both load a KeImage by id. A photo without
                            // imageInfo contributes nothing, so hareImages can be shorter than
                            // photoKomaPair, with later images one index earlier than their pairs;
                            // concatMap keeps the order.
                            when (it.getImageInfoType()) {
                                ImageInfo.ImageType.HARE -> hareImageRepository.getPreviewHareImageFromHareImageInfo((it as HareInfo)).toObservable().map { hareImageInfo -> HareImage.getHareImageFromHareImageInfo(hareImageInfo) }
                                ImageInfo.ImageType.KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                                ImageInfo.ImageType.HARE_OR_KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                            }
                        } ?: Observable.empty()
                    }
                    .toList()
                    .map { attachHareImages(page, it) }

    /**
     * Replaces hareImages on the page object itself and returns that same object.
     */
    private fun attachHareImages(page: PageForImageMerge, list: List<ImageInfo>): PageForImageMerge {
        page.hareImages = list
        return page
    }

    /**
     * The save, get and clear calls for the sender image and both order item images only delegate
     * to appMemoryCachedRepository.
     */
    override fun saveSenderImage(senderImage: SenderImage) {
        appMemoryCachedRepository.saveSenderImage(senderImage)
    }

    override fun getSenderImage(): SenderImage? {
        return appMemoryCachedRepository.getSenderImage()
    }

    override fun clearSenderImage() {
        appMemoryCachedRepository.clearSenderImage()
    }

    override fun saveOrderItemImage(orderItemImage: OrderItemImage) {
        appMemoryCachedRepository.saveOrderItemImage(orderItemImage)
    }

    override fun getOrderItemImage(): OrderItemImage? {
        return appMemoryCachedRepository.getOrderItemImage()
    }

    override fun clearOrderItemImage() {
        appMemoryCachedRepository.clearOrderItemImage()
    }

    override fun saveSenderOrderItemImage(orderItemImage: OrderItemImage) {
        appMemoryCachedRepository.saveSenderOrderItemImage(orderItemImage)
    }

    override fun getSenderOrderItemImage(): OrderItemImage? {
        return appMemoryCachedRepository.getSenderOrderItemImage()
    }

    override fun clearSenderOrderItemImage() {
        appMemoryCachedRepository.clearSenderOrderItemImage()
    }

    /**
     * Returns the value or throws IllegalArgumentException; the callers use it at call time, so a
     * missing value fails before any stream is built.
     */
    private fun <T> unwrapNullable(nullable:T?):T {
        return if (nullable != null) nullable else throw IllegalArgumentException("except not null value")
    }

    /**
     * Loads the bitmap at path through the same repository call that loads design files and
     * delivers it to subscriber on whatever scheduler that Single uses.
     */
    override fun fetchBitmapImage(path: String, subscriber: SingleObserver<Bitmap>) =
            imageMergeRepository.fetchCdHyoshiFile(path).subscribe(subscriber)

    /**
     * Photos are ordered by koma, and concatMap fetches them one at a time, so the bitmaps come
     * back in that order.
     */
    override fun getImageBitmaps(photos: List<Photo>): Single<List<Bitmap>> {
        return Observable.fromIterable(photos.sortedBy { it.cd_koma })
                .concatMap {
                    // A photo without imageInfo yields no bitmap, so the list can be shorter than
                    // photos.
                    it.imageInfo?.let {
                        when (it.getImageInfoType()) {
                            ImageInfo.ImageType.HARE -> hareImageRepository.getPreviewHareImageFromHareImageInfo((it as HareInfo)).toObservable().map { hareImageInfo -> HareImage.getHareImageFromHareImageInfo(hareImageInfo) }
                            ImageInfo.ImageType.KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                            ImageInfo.ImageType.HARE_OR_KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                        }
                    } ?: Observable.empty()
                }
                .map { it.rawData }
                .toList()
    }


    private val progressCallbackSubject = PublishSubject.create<Pair<Int,Int>>()

    private val mmOfGlossyInBleedArea = 6
    private val pixelsOfBackgroundEdgeInBleedArea = 8

    /**
     * Converts values to the output scale through one abstract scaleup(Float) that subclasses
     * define; the Int, Rect, Point and Bitmap overloads build on it and truncate toward zero with
     * toInt.
     */
    abstract class ImageScaleupStrategy {
        /**
         * buildScaledPage writes this value; the subclasses shown compute scaleup without reading
         * it.
         */
        var scale = 3.0f

        abstract fun scaleup(x: Float): Float

        fun scaleup(rect: RectF): RectF = RectF(
            scaleup(rect.left),
            scaleup(rect.top),
            scaleup(rect.right),
            scaleup(rect.bottom)
        )
        /**
         * Each edge is scaled on its own, so a size can shift by a pixel: at rate 1.5, Rect(1, 1,
         * 3, 3) becomes Rect(1, 1, 4, 4), growing from 2 to 3 pixels wide.
         */
        fun scaleup(rect: Rect): Rect = Rect(
            scaleup(rect.left.toFloat()).toInt(),
            scaleup(rect.top.toFloat()).toInt(),
            scaleup(rect.right.toFloat()).toInt(),
            scaleup(rect.bottom.toFloat()).toInt()
        )
        fun scaleup(size: PointF): PointF = PointF(
            scaleup(size.x),
            scaleup(size.y)
        )
        fun scaleup(size: Point): Point = Point(
            scaleup(size.x.toFloat()).toInt(),
            scaleup(size.y.toFloat()).toInt()
        )
        /**
         * Recycles the input once a different scaled bitmap exists, so the input is unusable
         * afterwards; when createScaledBitmap returns the same object nothing is recycled.
         */
        fun scaleup(bitmap: Bitmap): Bitmap = run {
            val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    scaleup(bitmap.width.toFloat()).toInt(),
                    scaleup(bitmap.height.toFloat()).toInt(),
                    true
            )
            if (bitmap != scaledBitmap && bitmap.isRecycled.not()) bitmap.recycle()
            return@run scaledBitmap
        }
        /**
         * Never recycles the input and always returns a different object: if createScaledBitmap
         * hands back the input itself, an immutable ARGB_8888 copy is made, so callers may recycle
         * the result without touching their own bitmap.
         */
        fun scaleupWithoutRecycle(bitmap: Bitmap): Bitmap = run {
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                scaleup(bitmap.width.toFloat()).toInt(),
                scaleup(bitmap.height.toFloat()).toInt(),
                true
            )
            return@run if (bitmap == scaledBitmap) bitmap.run { copy(Bitmap.Config.ARGB_8888, false) }
            else scaledBitmap
        }
        fun scaleup(size: Int): Int = scaleup(size.toFloat()).toInt()
    }

    /**
     * Leaves every value at its original size; scaleupWithoutRecycle still returns a copy whenever
     * createScaledBitmap returns the input unchanged.
     */
    class DefaultImageScaleupStrategy: ImageScaleupStrategy() {
        override fun scaleup(x: Float): Float = x
    }

    /**
     * Scales by targetHeight / originHeight: 2400 over 800 gives 3, so scaleup(10f) returns 30f;
     * an originHeight of 0 makes the float rate infinite.
     */
    class TargetImageScaleupStrategy(
            val targetHeight: Int,
            val originHeight: Int
    ): ImageScaleupStrategy() {
        private val rate: Float = targetHeight.toFloat() / originHeight.toFloat()
        override fun scaleup(x: Float): Float = x * rate
    }

    /**
     * Resolves a page's two source image names and the koma for each registered photo from the
     * item detail and item page responses.
     */
    private inner class SourceImageAndKomasMapper(
        private val responseItemDetailResult: ResponseItemDetailResult,
        private val responseItemPage: ResponseItemPageResult
    ) {
        fun apply(noPage: Int?, registeredPhotos: List<Photo>):
                Pair<Pair<String?, String?>, List<ResponseItemPagePageKoma>> {
            val kbBunrui = responseItemDetailResult.syohin?.firstOrNull()
                    ?.cd_oya_bunrui?.toInt() ?: 0
            val isPostCardBunrui = OyaBunruiCd(kbBunrui).isPostCardBunrui()
            // Postcard products whose photos all lack a pattern use the first size's image; all is
            // true for an empty list, so a page without photos takes this branch too.
            val sourceImagePair: Pair<String?, String?> = when {
                isPostCardBunrui
                        && registeredPhotos.all { Photo.CdPtn.isNoValue(it.cd_ptn) } ->
                    responseItemDetailResult.size?.firstOrNull()?.cd_gazo_file to null
                else -> {
                    val kbSyosai = responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                        ?.let { Constants.KbSyosai.of(it.toInt()) }
                        ?: Constants.KbSyosai.Unused
                    // DesignSeal products use the page's own two image names.
                    if (kbSyosai == Constants.KbSyosai.DesignSeal) {
                        val pageItem = responseItemPage.page.find { it.no_page == noPage.toString() }
                        val sourceImages = pageItem?.cd_gazo_file to pageItem?.cd_gazo_file2
                        sourceImages
                    } else {
                        // Images of the registered photo's pattern take priority over the page's own images
                        val patternSourceImages: Pair<String?, String?>? = responseItemPage.page.run {
                            find { it.no_page == noPage.toString() }?.let { pageItem ->
                                val patterns = pageItem.ptn
                                when {
                                    patterns.isNullOrEmpty() -> null
                                    // When any photo has a pattern, the pattern matching the first
                                    // photo's cd_ptn supplies its cd_gazo_file2 in the second slot
                                    // in preference to its cd_gazo_file in the first slot, falling
                                    // back to the page's own pair.
                                    registeredPhotos.any { Photo.CdPtn.isExistValue(it.cd_ptn) } -> {
                                        val responsePtn = find { it.no_page == noPage.toString() }
                                            ?.ptn?.find {
                                                Photo.CdPtn(it.cd_ptn.toInt()) == registeredPhotos.firstOrNull()?.cd_ptn
                                            }
                                        when {
                                            responsePtn?.cd_gazo_file2.isNullOrEmpty().not() ->
                                                null to responsePtn?.cd_gazo_file2
                                            responsePtn?.cd_gazo_file.isNullOrEmpty().not() ->
                                                responsePtn?.cd_gazo_file to null
                                            else -> {
                                                val pageItemForPtn = find { it.no_page == noPage.toString() }
                                                pageItemForPtn?.cd_gazo_file to pageItemForPtn?.cd_gazo_file2
                                            }
                                        }
                                    }
                                    else -> null
                                }
                            }
                        }
                        patternSourceImages ?: run {
                            val pageItem = responseItemPage.page.find { it.no_page == noPage.toString() }
                            pageItem?.cd_gazo_file to pageItem?.cd_gazo_file2
                        }
                    }
                }
            }
            // DesignSeal takes all komas of the page; otherwise each photo's cd_koma is looked up
            // in its pattern or in the page, and photos with no match are dropped by
            // filterNotNull, so the list can be shorter than the photos.
            val komas = when {
                Constants.KbSyosai.of(responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                    ?.toInt() ?: 0) == Constants.KbSyosai.DesignSeal -> {
                    responseItemPage.page.find { it.no_page == noPage.toString() }?.koma
                }
                else -> registeredPhotos.map { photo ->
                    val ptn = photo.cd_ptn
                    val komaCode = photo.cd_koma
                    when {
                        Photo.CdPtn.isExistValue(ptn) -> responseItemPage.page
                                .find { it.no_page == noPage.toString() }?.ptn?.find {
                                    Photo.CdPtn(it.cd_ptn.toInt()) == ptn
                                }?.koma?.find { it.cd_koma == komaCode?.toString() }
                        else -> responseItemPage.page.find { it.no_page == noPage.toString() }?.run {
                            koma?.find { it.cd_koma == komaCode?.toString() }
                        }
                    }
                }
            }?.filterNotNull() ?: listOf()
            return sourceImagePair to komas
        }
    }

    /**
     * Works like SourceImageAndKomasMapper and also returns the digital image name; the chosen
     * pair of source image names is nested with the komas, and the digital name is the outer
     * second value.
     */
    private inner class SourceImageDigitalAndKomasMapper(
        private val responseItemDetailResult: ResponseItemDetailResult,
        private val responseItemPage: ResponseItemPageResult,
    ) {

        fun apply(
            noPage: Int?,
            registeredPhotos: List<Photo>,
        ): Pair<Pair<Pair<String?, String?>, List<ResponseItemPagePageKoma>>, String?> {

            val oyaBunruiCd = OyaBunruiCd(
                responseItemDetailResult.syohin?.firstOrNull()?.cd_oya_bunrui?.toInt() ?: 0
            )

            // 画像データ
            val sourceImages: Pair<String?, String?> = when {
                // Unlike the other mapper, the postcard branch also requires kb_movie to be absent
                // or to map to NONE.
                oyaBunruiCd.isPostCardBunrui() &&
                    registeredPhotos.all { Photo.CdPtn.isNoValue(it.cd_ptn) } &&
                    (responseItemDetailResult.size?.firstOrNull()?.kb_movie
                        ?.let { MovieType.of(it.toInt()) } ?: MovieType.NONE) == MovieType.NONE
                ->
                    Pair(responseItemDetailResult.size?.firstOrNull()?.cd_gazo_file, null)

                (responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                    ?.let { Constants.KbSyosai.of(it.toInt()) }
                    ?: Constants.KbSyosai.Unused) == Constants.KbSyosai.DesignSeal
                -> {
                    val responseItemPage = responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }
                    Pair(responseItemPage?.cd_gazo_file, responseItemPage?.cd_gazo_file2)
                }

                else -> {
                    responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }?.let {
                        // Here a pattern image name counts only when it is non-null and longer
                        // than zero characters.
                        if (!it.ptn.isNullOrEmpty() && registeredPhotos.any { photo ->
                                Photo.CdPtn.isExistValue(photo.cd_ptn)
                            }
                        ) {
                            // 最初の登録写真のパターンに一致する画像を優先
                            val photoResponseItemPagePagePtn = responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }
                                ?.ptn
                                ?.firstOrNull {
                                    Photo.CdPtn(it.cd_ptn.toInt()) ==
                                        registeredPhotos.firstOrNull()?.cd_ptn
                                }

                            if (photoResponseItemPagePagePtn?.cd_gazo_file2 != null &&
                                (photoResponseItemPagePagePtn.cd_gazo_file2?.length
                                    ?: 0) > 0) {
                                Pair(null, photoResponseItemPagePagePtn.cd_gazo_file2)
                            } else if (photoResponseItemPagePagePtn?.cd_gazo_file != null &&
                                (photoResponseItemPagePagePtn.cd_gazo_file?.length ?: 0) > 0) {
                                Pair(photoResponseItemPagePagePtn.cd_gazo_file, null)
                            } else {
                                responseItemPage.page.firstOrNull {
                                    it.no_page == noPage.toString()
                                }.let {
                                    Pair(it?.cd_gazo_file, it?.cd_gazo_file2)
                                }
                            }
                        } else {
                            it.let {
                                Pair(it.cd_gazo_file, it.cd_gazo_file2)
                            }
                        }
                    } ?: responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }.let {
                        Pair(it?.cd_gazo_file, it?.cd_gazo_file2)
                    }
                }
            }

            // デジタル画像
            val digital = responseItemPage.page.firstOrNull {
                // The digital name is cd_gazo_file_digital of the pattern matching the first
                // photo's cd_ptn; a page without patterns or without a match gives null.
                it.no_page == noPage.toString()
            }?.ptn
                ?.firstOrNull {
                    Photo.CdPtn(it.cd_ptn.toInt()) ==
                        registeredPhotos.firstOrNull()?.cd_ptn
                }
                ?.cd_gazo_file_digital

            // コマ
            val komas: List<ResponseItemPagePageKoma> = when {
                Constants.KbSyosai.of(
                    responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0
                ) == Constants.KbSyosai.DesignSeal -> {
                    responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }?.koma
                }

                else -> {
                    registeredPhotos.map { photo ->
                        val cdPtn = photo.cd_ptn
                        val cdKoma = photo.cd_koma
                        if (Photo.CdPtn.isExistValue(cdPtn)) {
                            // パターン指定ありの場合
                            responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }?.ptn?.firstOrNull {
                                Photo.CdPtn(it.cd_ptn.toInt()) == cdPtn
                            }?.koma?.firstOrNull {
                                it.cd_koma == cdKoma?.toString()
                            }
                        } else {
                            // パターン指定なしの場合
                            responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }?.koma?.firstOrNull {
                                it.cd_koma == cdKoma?.toString()
                            }
                        }
                    }
                }
            }?.filterNotNull() ?: emptyList()

            return Pair(sourceImages, komas) to digital
        }
    }

    /**
     * ImageInfo value holding an id, direction, bitmap and image type, with equality and copy from
     * the data class.
     */
    data class KeImageForImageMerge(
        override val id: String,
        override val kbHoko: ImageDirectionType,
        override val rawData: Bitmap,
        override val imageType: ImageInfo.ImageType,
    ) : ImageInfo


}
