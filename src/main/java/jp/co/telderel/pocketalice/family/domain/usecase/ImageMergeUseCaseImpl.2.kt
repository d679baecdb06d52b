package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage

class ImageMergeUseCaseImpl(
    private val loginUseCase: LoginUseCase,
    private val storeUseCase: StoreUseCase
) : ImageMergeUseCase {
    override fun mergeHareImagesToSyohinForFront(
        syohinImage: Bitmap, // hareImagesを合成する商品画像
        hareImages: List<ImageInfo>,
        komaRects: List<Rect>,
        komaAngles: List<Float>,
        komaMaskImages: List<Bitmap?>,
        imageScaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        // The WithoutRecycle variant leaves syohinImage usable for the caller. The scaled copy is
        // recycled once it has been drawn.
        var baseImage = imageScaleupStrategy.scaleupWithoutRecycle(syohinImage)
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

        // komaRects and komaAngles are indexed by hareImages' index and must be at least as long.
        // komaMaskImages may be shorter; getOrNull treats a missing entry as no mask.
        hareImages.forEachIndexed { index, image ->
            // TODO bitmapは積極的にリサイクル

            // KeImageはトリミング用にリサイズした画像を使う
            val hareImage = if (image is KeImage) {
                image.resizeForTrimming()
            } else {
                image.rawData
            }
            val hareImageTrimming = resizeHareImageWithoutTrimming(
                hareImage = hareImage,
                komaRect = komaRects[index],
                komaAngle = komaAngles[index]
            )

            // マスクを適用する対象がある場合は調整する
            val resultHareImage = if (komaMaskImages.getOrNull(index) != null) {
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
        // Hare images are drawn first and the masked product image goes on top, so they show only
        // through the holes cut by the white mask areas.
        canvas.drawBitmap(baseImage, 0f, 0f, paint)
        baseImage.recycle()
        return syohinImageResult
    }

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
        // komaMaskImage is non-null here, so maskingImageForFront returned a new bitmap, and
        // recycling it leaves syohinImage intact.
        resultSyohinImage.recycle()
        return syohinImageResult
    }

    private fun maskingImageForFront(syohinImage: Bitmap, maskImage: Bitmap?): Bitmap {
        // With no mask, the same bitmap is returned rather than a copy.
        if (maskImage == null) return syohinImage
        val syohinImageResult =
            Bitmap.createBitmap(syohinImage.width, syohinImage.height, Bitmap.Config.ARGB_8888)
        // 画像を調整するためのPaint
        val paint = Paint().apply { isFilterBitmap = true }
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            // DST_IN keeps the product pixels only where the mask has alpha. White is made
            // transparent first, so white areas of the mask become holes in the product image.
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

        // This starts as a transparent bitmap at the scaled size. Each iteration returns a new
        // bitmap with one more hare image drawn at its komaRect, which is in scaled coordinates.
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
            maskingImageForBack(resizedBitmap, it, komaRect)
        } ?: resizedBitmap

        // 合成後のイメージを生成する
        val resultBitmap =
            Bitmap.createBitmap(syohinImage.width, syohinImage.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(syohinImage, 0f, 0f, paint)
        // When there is no mask, maskedBitmap is resizedBitmap itself, so recycling it below frees
        // the resized image in either case.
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
        // The larger of the two ratios is chosen, so the scaled image covers komaRect on both axes
        // and overflows on one. For example, a 200x100 komaRect and a 400x400 hareImage give
        // ratios 0.5 and 0.25; 0.5 wins, giving 200x200, which overflows by 100 vertically.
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
        // Centres the overflow inside komaRect. In the 200x200-into-200x100 example this shifts by
        // (0, -50), so the middle 100 rows are kept.
        canvas.translate(
            -((scaledKeImageWidth.toFloat() - komaRect.width()) / 2),
            -((scaledKeImageHeight.toFloat() - komaRect.height()) / 2)
        )
        // hareImagesを回転させる
        val scaledKomaRect =
            RectF(0f, 0f, scaledKeImageWidth.toFloat(), scaledKeImageHeight.toFloat())
        // Rotating about the origin moves the image partly into negative coordinates. mapRect
        // gives the rotated bounding box; translating by its -left/-top brings it back. At 90
        // degrees, (0,0,w,h) maps to (-h,0,0,w), so the shift is +h on x.
        val scaledKomaMatrix = Matrix().apply { postRotate(komaAngle) }
        scaledKomaMatrix.mapRect(scaledKomaRect)
        canvas.translate(-scaledKomaRect.left, -scaledKomaRect.top)
        // The translate must come before rotate so the shift is applied in unrotated canvas space.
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
        val maskScaledImage = Bitmap.createScaledBitmap(
            baseImage,
            baseImage.width,
            baseImage.height,
            true
        )
        val bitmapConfig = Bitmap.Config.ARGB_8888
        val masklessImage = Bitmap.createBitmap(komaRect.width(), komaRect.height(), bitmapConfig)
        val canvas = Canvas(masklessImage)
        // The mask is drawn in full-image coordinates, so after this shift only its komaRect
        // region lands in the komaRect-sized bitmap.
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
        // Black was made transparent just before, so black mask areas clear the hare image. Any
        // other mask colour keeps it.
        maskCanvas.drawBitmap(processedMaskImage, 0f, 0f, maskingPaint)
        maskingPaint.xfermode = null
        return maskedImage
    }

    // baseColorのピクセルを透明に差し替えたコピーを返す
    private fun setTransparentImage(bitmap: Bitmap, baseColor: Int): Bitmap {
        // Works on a mutable copy, so the bitmap passed in is left untouched. setPixels requires a
        // mutable bitmap.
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
                // The loop runs column by column, but the array is row-major (stride = width), so
                // the index is x + y * width.
                val before = beforePixels[x + y * width]
                // Only pixels whose ARGB value equals baseColor exactly are cleared. Anti-aliased,
                // near-white or near-black edge pixels keep their colour.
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

    override fun mergeEditSenderImage(
        productSourceImage: Bitmap?,
        senderImage: Bitmap,
        scaleupStrategy: ImageScaleupStrategy
    ): Single<Pair<Bitmap, Boolean>> {
        // RegisterCartModelから必要な情報を取得
        val registerCartModel = storeUseCase.getRegisterCartModel()
            ?: throw IllegalStateException("選択商品情報が登録されていません")

        // cd_syohinは登録されていることだけを確認する
        registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("cd_syohinが登録されていません")
        
        val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
            ?: throw IllegalStateException("cd_sizeが登録されていません")
        
        val kbTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value
            ?: throw HyojiTenpoNotFoundException()
        
        val cdKaiin = loginUseCase.getCdKaiin() ?: throw CdkaiinNotFoundException()
        
        // 名前のマスク処理が必要かどうかのフラグ
        var isNameMasked = false
        
        // StoreUseCaseからgetPostCardDetailを呼び出す
        return storeUseCase.getPostCardDetail(
            cdSize,
            kbTenpo,
            cdKaiin
        ).map { response ->
            // サイズリストの先頭を取得する
            response.result?.size?.first()
        }.flatMap { sizeFirstModel ->
            // 名前マスク処理が必要かどうかを判定
            isNameMasked = (sizeFirstModel?.nmNameServiceRestriction == 1 || storeUseCase.getNaganoKenes() == 1)
            
            // 名前マスク処理が必要ならマスク処理した画像を使い、不要ならそのまま使う
            val maskedImage = if (isNameMasked)
                // blockingGet waits on the thread that runs this flatMap.
                maskEditRects(productSourceImage, scaleupStrategy).blockingGet()
            else productSourceImage

            // マージ処理
            val editSendNo = storeUseCase.getSendNumCount()

            // Large renders at ScaleUpScale and Small at 100.
            Single.just(
                when (scaleupStrategy) {
                    is ImageScaleupStrategy.Scaleup.Large -> renderEditSenderImage(
                        productImage = maskedImage,
                        senderImage = senderImage,
                        senderImageNum = editSendNo,
                        registerCartModel = registerCartModel,
                        scale = ImageScaleupStrategy.ScaleUpScale
                    )
                    is ImageScaleupStrategy.Scaleup.Small -> renderEditSenderImage(
                        productImage = maskedImage,
                        senderImage = senderImage,
                        senderImageNum = editSendNo,
                        registerCartModel = registerCartModel,
                        scale = 100
                    )
                } to isNameMasked
            )
        }
    }

}
