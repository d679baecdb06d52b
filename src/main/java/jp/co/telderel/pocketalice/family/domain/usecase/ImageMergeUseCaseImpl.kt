package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import jp.co.telderel.pocketalice.family.common.isReverseAngle
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage

/**
 * In every list-based merge, komaRects, noToriPosList, noOutputScaleList and noToriKakudoList are
 * read by the index of hareImages. Each must have at least that many entries or an
 * IndexOutOfBoundsException is thrown.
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
         * This is Int.MAX_VALUE written as a string, so it only matches string comparisons.
         */
        const val SPREAD_DESIGN_NO_PAGE = "2147483647"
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
        maskImages: List<Bitmap>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {

        // 最終面の場合のパターン

        // デザインデカールを適用した商品の画像を生成
        var maskedSyohinImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        maskImages.forEach { maskImage ->
            // デザインデカール画像を取得
            // このデザインデカール画像を商品画像に貼り付ける
            val maskImageBitmap = imageScaleupStrategy.scaleupWithoutRecycle(maskImage)
            maskedSyohinImage = maskingImageForFront(maskedSyohinImage, maskImageBitmap)
            // Only the scaled copy is recycled. maskImages is read again by index in the loop
            // below.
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
        // Photos are drawn first and the product image last. The product covers them everywhere
        // except its transparent areas.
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
                    // maskImages may be shorter than hareImages, and photos past its end are drawn
                    // with no mask.
                    val maskImage = maskImages[i]
                    imageScaleupStrategy.scaleupWithoutRecycle(maskImage)
                } else null

            // 元画像の取得
            if (maskImageBitmap != null) {
                // The masked photo has komaRect size and is placed at that rect's top-left corner.
                val mergeHareImage = maskingImageForBack(resizedImage, maskImageBitmap, komaRects[i])
                maskImageBitmap.recycle()
                canvas.drawBitmap(
                    mergeHareImage,
                    komaRects[i].left.toFloat(),
                    komaRects[i].top.toFloat(),
                    transparentPaint
                )
            } else {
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
        maskImages: List<Bitmap>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {

        var maskedSyohinBitmap: Bitmap = syohinImage
        // With no masks, maskedSyohinBitmap stays the unscaled syohinImage and is drawn as is.
        maskImages.forEach { maskImage ->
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
            val maskImageBitmap = imageScaleupStrategy.scaleupWithoutRecycle(maskImage)
            // Unlike the trimming variant, every photo needs a mask here. maskImages[i] throws if
            // the list is shorter than hareImages.
            maskingImageForBack(resizedImage, maskImageBitmap, komaRects[i])
                .also { mergeHareImage ->
                    maskImageBitmap.recycle()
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
        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        canvas.drawBitmap(
            resizeImage,
            komaRect.left.toFloat(),
            komaRect.top.toFloat(),
            transparentPaint
        )
        // The product is drawn over the photo, so the photo shows only through its transparent
        // areas. The output keeps syohinImage's size.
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
        maskImages: List<Bitmap>,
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
        // The layer starts transparent at the scaled product size, and each pass returns a new
        // bitmap with one more photo on it.
        hareImages.forEachIndexed { i, hareImage ->
            val hareImageBitmap = when (hareImage) {
                is KeImage -> hareImage.resizeForTrimming()
                else -> hareImage.rawData
            }
            // A missing mask becomes null, and maskingImageForBack is then called without one.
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
            // The scaled mask is recycled only after the merge that reads it.
            scaledMaskImagesBitmap?.recycle()
        }
        // 生成された画像が背景画像のため、そのサイズで商品画像と置き換える。合成し画像を生成
        val mergeSyohinImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
        // Canvas needs a mutable bitmap, so drawing goes onto an ARGB_8888 copy.
        val mutableMergeSyohinImage = mergeSyohinImage.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableMergeSyohinImage)
        val paintForBackImage = Paint()
        paintForBackImage.isFilterBitmap = true
        // The photo layer is drawn over the product here, the reverse of the front order, so
        // photos are not limited to the product's transparent areas.
        canvas.drawBitmap(tmpMergeSyohinImage, 0f, 0f, paintForBackImage)
        // Only the copy is returned, so the photo layer is recycled once drawn.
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
        maskImages: List<Bitmap>,
        noToriPosList: List<Point>,
        noOutputScaleList: List<Float>,
        noToriKakudoList: List<Float>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // 晴れ画像の合成処理
        // 一度一時的に裏面画像のみのbitmapファイルを生成し最後に商品の画像を上に配置
        var tmpMergeSyohinImage = syohinImage
        // The photos are added onto syohinImage itself at its unscaled size, not onto a
        // transparent layer.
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
        // When hareImages is empty, tmpMergeSyohinImage is still syohinImage, so this recycles the
        // caller's bitmap.
        tmpMergeSyohinImage.recycle()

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
            val mergePhotoBitmap = Bitmap.createBitmap(
                syohinImage.width,
                syohinImage.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mergePhotoBitmap)
            val transparentPaint = Paint()
            transparentPaint.isFilterBitmap = true
            // The product goes first and the masked photo over it at komaRect's offset. The result
            // has syohinImage's size.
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
        // The target bitmap is exactly komaRect in size, so anything drawn outside it is cut off.
        // This is where the trimming happens. noOutputScale 50f gives scale 0.5.
        val canvas = Canvas(mergePhotoBitmap)
        canvas.translate(noToriPos.x.toFloat(), noToriPos.y.toFloat())
        // The pivot is the centre of the scaled image, with width and height swapped for reverse
        // angles because the image is turned a further 90° below. For example, a 400x300 image at
        // scale 0.5 pivots at (100, 75), or at (75, 100) when reversed.
        canvas.rotate(
            noToriKakudo - (if (isReverseAngle(noToriKakudo)) 90f else 0f),
            (if (isReverseAngle(noToriKakudo)) hareImage.height else hareImage.width) * scale / 2,
            (if (isReverseAngle(noToriKakudo)) hareImage.width else hareImage.height) * scale / 2
        ) //個々に回転させることで回転は制御する
        // Scale is applied after rotate, so the pivot above is given in unscaled canvas units.
        // That is why it is multiplied by scale.
        canvas.scale(scale, scale)

        // For reverse angles the rotation above is reduced by 90° and this adds the 90° back, so
        // the net turn is still noToriKakudo. Only the pivot differs.
        if (isReverseAngle(noToriKakudo)) {
            //逆回転
            val matrix = Matrix()
            matrix.postRotate(90f)
            val rect = RectF(0f, 0f, hareImage.width.toFloat(), hareImage.height.toFloat())
            // Rotating (0, 0, w, h) by 90° about the origin gives (-h, 0, 0, w). The translate
            // below shifts by h, so the turned image starts at x = 0 again. For example, a 400x300
            // image maps to (-300, 0, 0, 400) and is shifted by 300.
            matrix.mapRect(rect)
            canvas.translate(-rect.left, -rect.top)
            canvas.rotate(90f)
        }

        // Filtering smooths the photo when the canvas transform scales or rotates it.
        val transparentPaint = Paint()
        transparentPaint.isFilterBitmap = true
        canvas.drawBitmap(hareImage, 0f, 0f, transparentPaint)
        return mergePhotoBitmap
    }

}
