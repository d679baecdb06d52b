/*
 * Scales and rotates bitmaps so they cover a trimming mask described by TrimmingModel. The resize
 * and resizeForTrimming functions build a Matrix through private helpers that choose a cover scale
 * with calcJustScale, render with Bitmap.createBitmap, and return either the top-left point that
 * centres the result on the mask or the original's scaled size. The remaining public functions
 * only compute numbers: a BigDecimal side ratio and a count of 5% zoom steps.
 */
package jp.co.telderel.pocketalice.family.common.graphics

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF

import java.math.BigDecimal
import java.math.RoundingMode

import jp.co.telderel.pocketalice.family.common.isReverseAngle
import jp.co.telderel.pocketalice.family.domain.model.TrimmingModel

import kotlin.jvm.internal.Ref

class BitmapResizeHelper {
    companion object {

        fun resize(bitmap: Bitmap, maxSize: Float): Bitmap {
            val width = bitmap.width
            val height = bitmap.height

            val matrix = Matrix()
            // Uses the smaller of the two ratios so the longer side becomes maxSize; a 400x200
            // bitmap with maxSize 100 scales by 0.25 to 100x50.
            val scaleHeight = maxSize / width
            val scaleWidth = maxSize / height

            // 小さい方の倍率で縮尺する
            if (scaleHeight > scaleWidth) matrix.postScale(scaleWidth, scaleWidth)
            else matrix.postScale(scaleHeight, scaleHeight)

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }

        /**
         * [model]に従ってリサイズ
         *   trimming用の処理を行ってるので、
         *   "余白なし" ＆ "中央に配置" となる
         * @param bitmap 原本
         * @param model trimmingModel
         * @return (Bitmap, PointF) PointFは左上の座標
         */
        fun resize(bitmap: Bitmap, model: TrimmingModel): Pair<Bitmap, PointF> {
            val matrix = makeMatrix(bitmap, model)
            val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val left = calcPosition(result, model)
            return Pair(result, left)
        }

        /** 画像の左上座標を計算 */
        private fun calcPosition(bmp: Bitmap, model: TrimmingModel): PointF {
            // Centres the bitmap on the mask: a mask at (10, 20) sized 100x80 has its middle at
            // (60, 60), so a 120x100 bitmap gets top-left (0, 10). Bitmap sizes are halved with
            // integer division.
            val modelMidPoint = PointF(model.maskX + (model.maskWidth / 2), model.maskY + (model.maskHeight / 2))
            val left = modelMidPoint.x - (bmp.width / 2)
            val top = modelMidPoint.y - (bmp.height / 2)
            return PointF(left, top)
        }

        /**
         * ちょうどtrimmingModelの範囲にfitさせて回転行列とかけたbitmapを返す
         *
         * @return (Bitmap, PointF) PointFは元画像を縮尺した後のサイズ
         */
        fun resizeForTrimming(bitmap: Bitmap, model: TrimmingModel): Pair<Bitmap, PointF> {
            val (matrix, scale) = makeMatrixForTrimming(bitmap, model)
            val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The size is the original width and height times scale, before any rotation.
            val size = calcScaledSize(bitmap, scale)
            return Pair(result, size)
        }

        private fun calcScaledSize(originalBitmap: Bitmap, scale: Float): PointF {
            val scaledWidth = originalBitmap.width * scale
            val scaledHeight = originalBitmap.height * scale
            return PointF(scaledWidth, scaledHeight)
        }

        /** 回転行列の作成 */
        private fun makeMatrixForTrimming(bitmap: Bitmap, model: TrimmingModel): Pair<Matrix, Float> {
            // When isReverseAngle holds for the mask angle, width and height are swapped so the
            // scale is computed against the swapped dimensions.
            val base = if (isReverseAngle(model.maskAngle)) Point(bitmap.height, bitmap.width) else Point(bitmap.width, bitmap.height)
            val scale = calcJustScale(base, model.maskWidth, model.maskHeight, true)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            if (model.maskAngle > 0) {
                matrix.postRotate(model.maskAngle, (base.x / 2f), (base.y / 2f))
            }
            return Pair(matrix, scale)
        }

        /** 回転行列の作成 */
        private fun makeMatrix(bitmap: Bitmap, model: TrimmingModel): Matrix {
            val base = Point(bitmap.width, bitmap.height)
            val scale = calcJustScale(base, model.maskWidth, model.maskHeight)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            // Shifting by half the overflow crops the scaled image evenly around the mask; a
            // 200x100 bitmap on a 100x100 mask scales by 1.0 and shifts by (50, 0).
            val justPosition = calcJustPosition(base, scale, model.maskWidth, model.maskHeight)
            matrix.postTranslate(-justPosition.x, -justPosition.y)
            if (model.maskAngle > 0) {
                // The pivot is the centre of the scaled and shifted image, so rotation is applied
                // after scaling and translation.
                matrix.postRotate(model.maskAngle, (bitmap.width * scale / 2) - justPosition.x, (bitmap.height * scale / 2) - justPosition.y)
            }
            return matrix
        }

        /**
         * (scale * base - mask) / 2
         */
        private fun calcJustPosition(matrix: Point, scale: Float, maskWidth: Float, maskHeight: Float): PointF {
            val x = ((matrix.x * scale) - maskWidth) / 2
            val y = ((matrix.y * scale) - maskHeight) / 2
            return PointF(x, y)
        }

        /** 縦または横に合わせて画像のスケールを計算 */
        private fun calcJustScale(matrix: Point, maskWidth: Float, maskHeight: Float, forTrimming: Boolean = false): Float {
            var scale = 1f
            val w = matrix.x
            val h = matrix.y
            // maskよりmatrixが狭い場合の対処 -> 横合わせがいいか縦合わせがいいのか、等は以下の計算式が処理する
            if (forTrimming) {
                // Starts from the ratio of the mask's shorter side to the matching image side,
                // which can leave the other side short of the mask.
                val lessValue = if (maskWidth < maskHeight) (maskWidth / w) else (maskHeight / h)
                val refScale = Ref.FloatRef()
                refScale.element = lessValue
                // maskを覆うまで初期倍率に掛ける係数を0.1ずつ増やす
                val refDelta = Ref.FloatRef()
                refDelta.element = 1 + 0.1f
                fun isFilled() = (w * refScale.element) < maskWidth || (h * refScale.element) < maskHeight
                // Multiplies the start value by 1.1, 1.2, and so on until both scaled sides reach
                // the mask; a 100x100 image on a 120x100 mask starts at 1.0 and stops near 1.2.
                while (isFilled()) {
                    refScale.element = lessValue * refDelta.element
                    refDelta.element += 0.1f
                }
                return refScale.element
            }
            val h_scale = maskWidth / w // 横合わせ
            // Fits the width first and switches to fitting the height when the height would fall
            // short, so the mask is covered; 200x100 on a 100x100 mask gives 0.5, then 1.0.
            scale = if (h * h_scale < maskHeight) maskHeight / h // matrix（h = height）が縦合わせでmaskより狭い場合は縦合わせ
            else h_scale
            return scale
        }

        /**
         * 比率計算
         *
         * @param imageInfoRect Rect
         * @param trimmingModel TrimmingModel
         * @param isReverse boolean
         * @return BigDecimal
         */
        fun calcFittingScale(imageInfoRect: RectF, trimmingModel: TrimmingModel, isReverse: Boolean): BigDecimal {
            val maskSize = PointF(trimmingModel.maskWidth, trimmingModel.maskHeight)
            return if (imageInfoRect.width() < imageInfoRect.height()) {
                val value = if (isReverse) maskSize.y else maskSize.x
                // Portrait rects divide by width and others by height, with the mask side swapped
                // when isReverse is set; a 200x400 rect with a 150x100 mask gives 0.75. Floats
                // pass through toString so BigDecimal gets their printed decimal value, and a zero
                // side makes divide throw ArithmeticException.
                BigDecimal(value.toString()).divide(BigDecimal(imageInfoRect.width().toString()), 100, RoundingMode.HALF_EVEN)
            } else {
                val value = if (isReverse) maskSize.x else maskSize.y
                BigDecimal(value.toString()).divide(BigDecimal(imageInfoRect.height().toString()), 100, RoundingMode.HALF_EVEN)
            }
        }

        /**
         * 画面に余白が無くなった時のMaxScale.
         *
         * @param originalImageRect [RectF] ImageInfo.boundRect
         * @param trimmingModel [TrimmingModel]
         * @return Int
         */
        fun calcScaleLevelUntilNotExistsMargin(originalImageRect: RectF, trimmingModel: TrimmingModel): Int {
            var count = -1
            var imageRect: RectF
            do {
                count++
                val updatedScale = 1f + (count.toFloat() / 20)
                val matrix = Matrix()
                matrix.setScale(updatedScale, updatedScale)

                // rectがImageContentRectという想定
                imageRect = RectF(originalImageRect)

                // imageRect.widht/heightには倍率反映後の幅/高さがセットされる
                matrix.mapRect(imageRect)
            } while (existsMargin(imageRect, trimmingModel) && count < trimmingModel.maxScale + 1)
            return count
        }

        private fun existsMargin(rect: RectF, trimmingModel: TrimmingModel): Boolean {
            val width = Math.round(rect.width())
            val height = Math.round(rect.height())
            // Sides are rounded before comparing, so a scaled width of 109.6 already counts as
            // covering a 110 mask.
            return if (width < Math.round(trimmingModel.maskWidth)) true
            else height < Math.round(trimmingModel.maskHeight)
        }
    }
}
