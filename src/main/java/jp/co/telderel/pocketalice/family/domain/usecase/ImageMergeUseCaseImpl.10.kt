package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.StringExtension.toFloatValue
import jp.co.telderel.pocketalice.family.common.StringExtension.toIntegerValue
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font

class ImageMergeUseCaseImpl(
        private val application: Application,
        private val imageMergeRepository: ImageMergeRepository,
        private val hareImageRepository: HareImageRepository,
        private val keImageRepository: KeImageRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository
) : ImageMergeUseCase {

    /**
     * Emits one page or two. When the flag is set, the page goes out unchanged, followed by a new
     * page with no photos that carries the product bitmap and has isProductImageRecreated set.
     * Otherwise the page itself is updated.
     */
    private fun mergeProductImagesForPurchaseConfirmStep(page: PageForImageMerge, productImageBitmapPair: Pair<Bitmap?, Boolean>): ObservableSource<PageForImageMerge> {
        if (productImageBitmapPair.second) {
            return Observable.fromIterable(listOf(
                    page,
                    PageForImageMerge(
                            page.page?.copy(
                                    comosoCdETable = "2147483647"),
                            page.imageSource,
                            emptyList(),
                            "",
                            false,
                            mergedImage = productImageBitmapPair.first,
                            cdKoma = page.cdKoma,
                            isProductImageRecreated = true
                    )
            ))
        }

        // This mutates the incoming page in place and emits that same instance.
        page.mergedImage = productImageBitmapPair.first
        return Observable.just(page)
    }

    /**
     * This only checks for null or empty values. A non-numeric string still passes and is left to
     * toIntegerValue and toFloatValue.
     */
    private fun infoIsValid(top: String?, left: String?, width: String?, height: String?): Boolean = when {
        top.isNullOrEmpty() -> false
        left.isNullOrEmpty() -> false
        width.isNullOrEmpty() -> false
        height.isNullOrEmpty() -> false
        else -> true
    }

    /**
     * Returns page.mergedImage unchanged when there is no memorial data, when not in purchase
     * confirm, or when neither text is requested. Otherwise it draws straight onto that bitmap, so
     * the bitmap must be mutable, because Canvas throws on an immutable one.
     */
    private fun mergeKichiAndMemorial(mergeInPurchaseConfirm:Boolean = false, dataSenderMemorial: DataSenderMemorial?, page:PageForImageMerge, scaleupStrategy: ImageScaleupStrategy, isDigitalNenga:Boolean = true): Bitmap? {
        if (dataSenderMemorial == null) return page.mergedImage

        if (!mergeInPurchaseConfirm) return page.mergedImage

        if (!dataSenderMemorial.isShouldPrintMemorial && !dataSenderMemorial.isShouldPrintKichi) return page.mergedImage

        val pageForImageMergeAssumedNoMemorialMerged = page

        // Without a selected page pattern there are no positions, so the image is returned without
        // text.
        val selectedPagePtn: StoreItemPagePagePtnModel = appMemoryCachedRepository.getRegisterCartModel()?.selectedPagePtn ?: return pageForImageMergeAssumedNoMemorialMerged.mergedImage

        // A missing nameplate gives an empty last name, so the sender line is just
        // dataSenderMemorial.part.
        val lastName = appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.firstOrNull()?.nameplate_row_list?.firstOrNull()?.kn_moji
                ?: ""
        val sender = lastName + dataSenderMemorial.part

        // Both text blocks share this Rect. Each getTextBounds call overwrites it before it is
        // read.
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

        if (dataSenderMemorial.isShouldPrintKichi && isKichiPositionValid && isDigitalNenga) {
            val dataKichi = dataSenderMemorial.dataKichi.trim()

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // The stored colour has no leading '#'. When it is null the paint keeps its default
            // black. Color.parseColor throws on a malformed value.
            if (null != selectedPagePtn.kichijitu_font_color) {
                paint.color = Color.parseColor("#${selectedPagePtn.kichijitu_font_color}")
            }

            paint.typeface = Font.getFontTypeFace(Font.CircleGothic, application.applicationContext)
            // The fit is scaled from the paint's current default size, so the typeface must be set
            // first to measure the right glyphs.
            paint.textSize = getFitTextSize(paint, scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_width.toIntegerValue()), scaleupStrategy.scaleup(selectedPagePtn.kichijitu_position_height.toIntegerValue()), dataKichi)
            paint.getTextBounds(dataKichi, 0, dataKichi.length, bounds)

            // This centres the text in the box. bounds.top is negative above the baseline, so
            // subtracting it moves the baseline down. For a box height of 100 and bounds from -40
            // to 10, yTrim = (100 - 50) / 2 + 40 = 65, which puts the glyphs from 25 to 75.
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

        if (dataSenderMemorial.isShouldPrintMemorial && isMemorialPositionValid && isDigitalNenga) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            if (null != selectedPagePtn.memorial_font_color) {
                paint.color = Color.parseColor("#${selectedPagePtn.memorial_font_color}")
            }

            paint.typeface = Font.getFontTypeFace(Font.CircleGothic, application.applicationContext)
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
     * Scales the current size so the text fills the width, then caps it at the box height. At size
     * 12 a text measuring 60 wide in a width of 300 gives 60, and a height of 40 caps that to 40.
     * For empty text the measured width is 0, so the width-based size is infinite and the height
     * wins.
     */
    private fun getFitTextSize(paint: Paint, width: Int, height: Int, text: String): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        val textSizeByWidth = paint.textSize * width / bounds.width()

        return Math.min(textSizeByWidth, height.toFloat())
    }

    private fun getProductSourceImageUrlByHareDirection(sourceImageUrlPair: Pair<String?, String?>, kbMask: Int, directionType: ImageDirectionType, isPostCard: Boolean, isPagePtnEmpty: Boolean): String {
        // 片方しか無い場合はある方、SHARE か縦向きなら first、それ以外は second
        return Urls.getProductSourceImageUrl(when {
            // If the chosen side is null, an empty path is passed on. The last argument is true
            // when the page pattern is not empty.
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
                            // Photos without imageInfo emit nothing, so hareImages can be shorter
                            // than photoKomaPair and indexes need not line up. concatMap keeps the
                            // photo order.
                            when (it.imageInfoType) {
                                ImageInfo.ImageType.HARE -> hareImageRepository.getPreviewHareImageFromHareImageInfo((it as HareInfo)).toObservable().map { hareImageInfo -> HareImage.getHareImageFromHareImageInfo(hareImageInfo) }
                                ImageInfo.ImageType.KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                                ImageInfo.ImageType.HARE_OR_KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                            }
                        } ?: Observable.empty()
                    }
                    .toList()
                    .map { attachHareImages(page, it) }

    /**
     * The page is mutated and the same instance is returned.
     */
    private fun attachHareImages(page: PageForImageMerge, list: MutableList<HareImage>): PageForImageMerge {
        page.hareImages = list
        return page
    }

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

    private fun <T> unwrapNullable(nullable:T?):T {
        return if (nullable != null) nullable else throw IllegalArgumentException("except not null value")
    }

    /**
     * This subscribes immediately. The caller's observer receives the result.
     */
    override fun fetchBitmapImage(path: String, subscriber: SingleObserver<Bitmap>) =
            imageMergeRepository.fetchCdHyoshiFile(path).subscribe(subscriber)

    /**
     * Photos are ordered by their order field, and concatMap fetches them one at a time, so the
     * bitmaps come back in that order.
     */
    override fun getImageBitmaps(photos: List<Photo>): Single<List<Bitmap>> {
        return Observable.fromIterable(photos.sortedBy { it.order })
                .concatMap {
                    it.imageInfo?.let {
                        when (it.imageInfoType) {
                            ImageInfo.ImageType.HARE -> hareImageRepository.getPreviewHareImageFromHareImageInfo((it as HareInfo)).toObservable().map { hareImageInfo -> HareImage.getHareImageFromHareImageInfo(hareImageInfo) }
                            ImageInfo.ImageType.KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                            ImageInfo.ImageType.HARE_OR_KE -> keImageRepository.getKeImageForImageMergeFromPictureId(it.id).toObservable()
                        }
                    }
                }
                .map { it.rawData }
                .toList()
    }
}
