/*
 * Places a replacement image under a mask-shaped trimming frame, lets the user move and zoom it
 * step by step, and reports the final placement as a TrimmedModel. The init block registers a
 * one-shot global-layout listener on dummyView. When it fires, it computes the mask-to-screen
 * scale, shrinks the bitmap, finds the lowest zoom level, restores any earlier result, draws the
 * frame and applies the first matrix. After that, the move and zoom methods change the shared
 * offset and scale level, clamp them in adjustFramePosition, and rebuild the image matrix in
 * invalidateHareImage. getTrimmingInfo turns the same state back into saved values.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView

import androidx.core.content.ContextCompat

import java.math.BigDecimal
import java.math.RoundingMode

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.isReverseAngle
import jp.co.telderel.pocketalice.family.common.graphics.BitmapResizeHelper
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmingModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage

import kotlin.properties.Delegates

/**
 * hareImageView shows the movable image, previewImageView the product preview and frameImageView
 * the frame outline; dummyView only supplies the area the mask is fitted into. A non-null
 * trimmedModel is a previous result to restore.
 */
class TrimmingHelper(
    private val hareImageView: ImageView,
    private val previewImageView: ImageView,
    private val frameImageView: ImageView,
    private val dummyView: View,
    private val imageInfo: ImageInfo,
    private val trimmingModel: TrimmingModel,
    private val trimmedModel: TrimmedModel?
) {

    /**
     * Offset of the image's top-left corner from the frame's top-left corner, in mask units. It is
     * multiplied by komaScale only when the matrix is built.
     */
    private var hareImageTx: Float = 0F
    private var hareImageTy: Float = 0F
    /**
     * Size of the shrunken bitmap actually shown. Like resizedKomaRect and hareImageResizeScale,
     * it is set only in the layout listener, so calling a public method before the first layout
     * throws.
     */
    private lateinit var resizedHareSize: PointF
    /**
     * Frame rectangle in hareImageView pixels.
     */
    private lateinit var resizedKomaRect: RectF
    /**
     * Factor that turns mask units into screen pixels.
     */
    private var komaScale: Float = 0F

    // スケール
    private var currentScaleLevel: Int = 0 // 現在のスケールレベル

    // 差し替え画像元画像を表示用に縮小するのに使用したスケール レベル調整時に使用
    private var hareImageResizeScale by Delegates.notNull<Float>()

    /**
     * Each level adds INCREASE_RATE_BY_ONE_EXPANSION, so maxScale 3 gives 6 levels, and the top
     * level multiplies the fitting scale by 1 + 6 * 0.05 = 1.3.
     */
    private val scaleLevelLimit = trimmingModel.maxScale * 2 // スケールレベルの最大サイズ。倍率からスケールレベル計算

    // 移動可能フラグ
    private var canMoveLeft = true
    /**
     * Cleared by adjustFramePosition when an image edge reaches the frame, and set again by
     * resetMoveFlag.
     */
    private var canMoveUp = true
    private var canMoveRight = true
    private var canMoveDown = true

    private var minScaleLevel: Int = 0 // 最小スケールレベル。初期スケールレベルから計算。

    // 差し替え画像の元画像サイズ
    private val originalHareSize: PointF = hareImageSize

    /**
     * The getter runs again on every access; a KeImage supplies its own trimming-sized bitmap
     * instead of rawData.
     */
    private val hareImageBitmap: Bitmap
        get() = if (imageInfo is KeImage) imageInfo.resizeForTrimming() else imageInfo.rawData

    private val hareImageSize: PointF
        get() = if (imageInfo is KeImage) imageInfo.resizedPointForTrimming() else PointF(
            imageInfo.rawData.width.toFloat(),
            imageInfo.rawData.height.toFloat()
        )

    /**
     * Kept in a field so the listener can remove itself after its first run.
     */
    private lateinit var onGlobalLayoutListener: OnGlobalLayoutListener

    /**
     * Runs only when restoring a previous result; otherwise both offsets stay 0 until
     * adjustFramePosition clamps them.
     */
    private fun setInitHarePos() {
        trimmedModel?.let {
            hareImageTx = it.no_tori_pos_x.toFloat()
            hareImageTy = it.no_tori_pos_y.toFloat()
        }
    }

    private fun setInitScaleLevel(minScaleLevel: Int) {
        // Inverse of the saved scale in getTrimmingInfo: a saved no_tori_scale of 1.2 gives
        // round(0.2 / 0.05) = 4 levels above minScaleLevel.
        var scaleLevel = minScaleLevel + if (trimmedModel != null) {
            Math.round((trimmedModel.no_tori_scale - 1) / INCREASE_RATE_BY_ONE_EXPANSION).toInt()
        } else 0

        currentScaleLevel = scaleLevel
    }

    private fun calcKomaScale(dummyViewRect: RectF): Double {
        val dummyWidth = dummyViewRect.width()
        val dummyHeight = dummyViewRect.height()

        val maskWidth = trimmingModel.maskWidth
        val maskHeight = trimmingModel.maskHeight

        val divX = dummyWidth.toDouble() / maskWidth // 横のフィット倍率
        val divY = dummyHeight.toDouble() / maskHeight // 縦のフィット倍率

        // The mask's longer side picks the first candidate. Example: dummy area 1000x800 and mask
        // 500x450 give divX = 2, but 450 * 2 = 900 > 800, so the result becomes 800 / 450 ≈ 1.78.
        val divXY = if (maskWidth > maskHeight) divX else divY

        var komaScale = divXY // マスクの長辺側のフィット倍率
        // divXYを採用してマスク画像を画面一杯に表示すると、マスク画像がダミービューに対して縦方向もしくは横方向にはみ出す
        // その場合はフィット倍率の計算式を入れ替え、はみ出さないようにする。
        if (maskWidth > maskHeight) {
            if (maskHeight * komaScale > dummyHeight) {
                komaScale = dummyHeight / maskHeight.toDouble()
            }
        } else {
            if (maskWidth * komaScale > dummyWidth) {
                komaScale = dummyWidth / maskWidth.toDouble()
            }
        }

        return komaScale
    }

    /**
     * 変更された情報を反映する
     * */
    private fun invalidateHareImage() {
        // The matrix is reset so that each call builds the whole transform from the current state,
        // instead of stacking onto the last one.
        val matrix = hareImageView.imageMatrix
        matrix.reset()

        val isReverse = isReverseAngle(trimmingModel.maskAngle)

        // For reverse angles the bitmap is first turned 90 degrees and shifted back to the origin,
        // so that later steps see it with width and height swapped and its corner at (0,0).
        if (isReverse) {
            matrix.postRotate(90F)
            val rect = RectF(0F, 0F, resizedHareSize.x, resizedHareSize.y)
            matrix.mapRect(rect)
            matrix.postTranslate(-rect.left, -rect.top)
        }

        // userScale maps shrunken-bitmap pixels to mask units, so komaScale * userScale maps them
        // to screen pixels.
        val userScale = this.userScale.toFloat()
        matrix.postScale(komaScale * userScale, komaScale * userScale)

        // Only the part of maskAngle beyond the 90 degrees already applied is rotated here.
        val rotateAngle = trimmingModel.maskAngle - if (isReverseAngle(trimmingModel.maskAngle)) 90F else 0F
        val rotateX = if (isReverseAngle(trimmingModel.maskAngle)) resizedHareSize.y else resizedHareSize.x
        val rotateY = if (isReverseAngle(trimmingModel.maskAngle)) resizedHareSize.x else resizedHareSize.y

        // The pivot is the centre of the scaled image, using the swapped size for reverse angles,
        // so the rotation does not move the image's centre.
        matrix.postRotate(rotateAngle, rotateX * komaScale * userScale / 2, rotateY * komaScale * userScale / 2)
        // The offset is scaled into pixels, then shifted by the frame's corner. These steps come
        // after scale and rotation so that they are not scaled or rotated themselves.
        matrix.postTranslate(hareImageTx * komaScale, hareImageTy * komaScale)
        matrix.postTranslate(resizedKomaRect.left, resizedKomaRect.top)
        hareImageView.imageMatrix = matrix
        hareImageView.invalidate()
    }

    private fun translateAndScaleProductImage() {
        val matrix = previewImageView.imageMatrix
        // The preview is scaled by the same komaScale and shifted so that the mask's (maskX,
        // maskY) point lands on the frame's top-left corner.
        matrix.postScale(komaScale, komaScale)
        matrix.postTranslate(-(trimmingModel.maskX * komaScale) + resizedKomaRect.left, -(trimmingModel.maskY * komaScale) + resizedKomaRect.top)
        previewImageView.imageMatrix = matrix
    }

    private fun createStrokePaint(lineWidth: Float, colorRes: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = ContextCompat.getColor(frameImageView.context, colorRes)
        }
    }

    private fun addFrameLine(komaRect: RectF) {
        val frameLineSize = frameImageView.context.resources.getDimension(R.dimen.frameLineSize)

        // The bitmap is sized to the laid-out frameImageView, which is why this runs only inside
        // the layout listener.
        val bitmap = Bitmap.createBitmap(
            frameImageView.width,
            frameImageView.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        val paint = createStrokePaint(frameLineSize, R.color.colorTrimmingFrameLine)

        canvas.drawRect(
            komaRect.left,
            komaRect.top,
            komaRect.right,
            komaRect.bottom,
            paint
        )

        frameImageView.setImageBitmap(bitmap)
    }

    /**
     * トリミング枠の幅、高さを計算する
     * */
    private fun calcFrameRect(komaScale: Double, trimmingModel: TrimmingModel): RectF {
        val hareWidth = hareImageView.width
        val hareHeight = hareImageView.height

        val frameWidth = trimmingModel.maskWidth * komaScale
        val frameHeight = trimmingModel.maskHeight * komaScale

        // The frame is centred in hareImageView. Example: view 1080x1200, mask 600x400 and
        // komaScale 1.5 give a 900x600 frame at left 90, top 300.
        val left = (hareWidth - frameWidth) / 2
        val top = (hareHeight - frameHeight) / 2

        val right = left + frameWidth
        val bottom = top + frameHeight

        return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * スケールレベルの更新
     * 最大スケール以上、または最小スケール以下にしようとするとfalseを返す
     * */
    private fun updateScaleLevel(value: Int): Boolean {
        var isSuccess = false

        // When the limit is 0, zooming never changes anything and always reports failure.
        if (scaleLevelLimit != 0) {
            // Zooming in is allowed up to and including scaleLevelLimit; zooming out stops at
            // minScaleLevel.
            if (value > 0 && currentScaleLevel < scaleLevelLimit) { // スケールレベルが最大でなければ拡大する
                currentScaleLevel++ //レベルを一つ上げる
                Log.d("scale up", "scale $currentScaleLevel")
                isSuccess = true
            } else if (value < 0) { // 縮小する場合
                if (currentScaleLevel > minScaleLevel) { // 最小ではなければ縮小
                    currentScaleLevel--
                    Log.d("scale down", "scale $currentScaleLevel")
                    isSuccess = true
                }
            }
        }

        return isSuccess
    }

    /**
     * 現在のユーザのスケール倍率を計算する
     * */
    private val userScale
        get() = BitmapResizeHelper.calcFittingScale(
            RectF(0F, 0F, resizedHareSize.x, resizedHareSize.y),
            trimmingModel,
            isReverseAngle(trimmingModel.maskAngle)
        ).multiply(
            BigDecimal("1").add(
                BigDecimal(currentScaleLevel.toString()).multiply(
                    BigDecimal(
                        INCREASE_RATE_BY_ONE_EXPANSION.toString()
                    )
                )
            )
        )

    /*
     * 差し替え画像、トリミング枠を指定したピクセル分移動させる
     * @param pixel_x  X軸の移動値
     * @param pixel_y  Y軸の移動値
     */
    private fun move(pixel_x: Float, pixel_y: Float) {
        // The deltas are in mask units, because invalidateHareImage multiplies the offset by
        // komaScale.
        hareImageTx += pixel_x
        hareImageTy += pixel_y

        // The new offset is clamped before drawing, so a move that passes an edge stops exactly at
        // it and disables further moves that way.
        adjustFramePosition()

        invalidateHareImage()
    }

    /*
     * 画像を拡大または縮小する
     * @param value  +：拡大 -：縮小
     */
    private fun changeScale(value: Int) {
        val beforeUserScale = userScale.toFloat()
        if (!updateScaleLevel(value)) {
            return
        }
        val afterUserScale = userScale.toFloat()
        val centerX = trimmingModel.maskWidth / 2F
        val centerY = trimmingModel.maskHeight / 2F
        // The fitting factor inside userScale cancels out, so going from level 0 to level 1 gives
        // 1.05 / 1.00 = 1.05.
        val updateScale = afterUserScale / beforeUserScale

        // The mask centre stays fixed on screen. Example: centreX 100 and tx -50 give 100 - 150 *
        // 1.05 = -57.5.
        hareImageTx = centerX - (centerX - hareImageTx) * updateScale
        hareImageTy = centerY - (centerY - hareImageTy) * updateScale

        // Scaling up around the mask centre keeps a covering image covering, so only the flags are
        // restored. Shrinking can open gaps, so zooming out clamps.
        if (value < 0) adjustFramePosition() else resetMoveFlag()

        invalidateHareImage()
    }

    private fun resetMoveFlag() {
        canMoveLeft = true
        canMoveUp = true
        canMoveRight = true
        canMoveDown = true
    }

    /**
     * 枠位置の調整
     * 縮小時に枠がPがトリミング枠からはみ出ないように調整する
     * */
    private fun adjustFramePosition() {
        val hareCurrentTx = hareImageTx
        val hareCurrentTy = hareImageTy // 現在の差し替え画像の位置
        val currentUserScale = userScale.toFloat()

        // The current image size in mask units, with sides swapped for reverse angles to match the
        // rotated drawing.
        val currentHareWidth =
            (if (isReverseAngle(trimmingModel.maskAngle)) resizedHareSize.y else resizedHareSize.x) * currentUserScale
        val currentHareHeight =
            (if (isReverseAngle(trimmingModel.maskAngle)) resizedHareSize.x else resizedHareSize.y) * currentUserScale

        // The offset must stay between these bounds for the image to cover the frame. Example:
        // mask width 300 and image width 400 allow tx only from -100 to 0.
        val hareRight: Float = trimmingModel.maskWidth - currentHareWidth
        val hareBottom: Float = trimmingModel.maskHeight - currentHareHeight

        val hareLeft = 0.0F
        val hareTop = 0.0F

        val hareRightRound = Math.round(hareRight) // 繰り返しで多数の丸め誤差が出るのでここで視認できるレベルまで丸めておく
        val hareBottomRound = Math.round(hareBottom)

        // All flags are cleared of blocks first; only the edges hit in this call block movement
        // again.
        resetMoveFlag()

        Log.d(this::class.simpleName, "$hareCurrentTx/$hareCurrentTy")
        Log.d(this::class.simpleName, "$hareLeft/$hareTop/$hareRightRound/$hareBottomRound")

        trimmingModel.let {
            // A positive tx would leave a gap on the left, so tx is set back to 0 and moving right
            // is blocked.
            if (hareCurrentTx > hareLeft) {
                hareImageTx = hareLeft
                canMoveRight = false
                Log.d(it::class.simpleName, "left")
            }

            if (hareCurrentTy > hareTop) {
                hareImageTy = hareTop
                canMoveDown = false
                Log.d(it::class.simpleName, "top")
            }

            // These checks come after the left and top ones, so when the image is narrower than
            // the mask, this bound wins.
            if (hareCurrentTx < hareRightRound.toFloat()) {
                hareImageTx = hareRightRound.toFloat()
                canMoveLeft = false
                Log.d(it::class.simpleName, "right")
            }

            if (hareCurrentTy < hareBottomRound.toFloat()) {
                hareImageTy = hareBottomRound.toFloat()
                canMoveUp = false
                Log.d(it::class.simpleName, "bottom")
            }
        }
    }

    fun moveLeft(pixel: Float = 10F) {
        // A direction blocked by adjustFramePosition is ignored until a move or zoom-out clamps
        // again or a zoom-in resets the flags.
        if (canMoveLeft) {
            move(-pixel, 0F)
        }
    }

    fun moveRight(pixel: Float = 10F) {
        if (canMoveRight) {
            move(pixel, 0F)
        }
    }

    fun moveUp(pixel: Float = 10F) {
        if (canMoveUp) {
            move(0F, -pixel)
        }
    }

    fun moveDown(pixel: Float = 10F) {
        if (canMoveDown) {
            move(0F, pixel)
        }
    }

    fun zoomIn() {
        changeScale(1)
    }

    fun zoomOut() {
        changeScale(-1)
    }

    fun getTrimmingInfo(): TrimmedModel {
        // Combining the user scale with the display shrink gives the scale relative to the
        // original image. Example: 0.8 * 0.5 = 0.4, stored as 40.00 percent.
        val tempResultScale = userScale.multiply(BigDecimal(hareImageResizeScale.toString()))
        val resultScale =
            tempResultScale.multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toFloat()

        // toInt truncates toward zero, so fractional offsets are dropped.
        val currentTx = hareImageTx.toInt()
        val currentTy = hareImageTy.toInt()
        // Half of the original image size at the result scale is the image centre's offset from
        // its corner. Example: a width of 1000 at 40 percent gives 200.
        val currentTori_pos_x = Math.round((if (isReverseAngle(trimmingModel.maskAngle)) originalHareSize.y else originalHareSize.x) / 2 * (resultScale / 100)) // 現在の差し替え画像センター座標
        val currentTori_pos_y = Math.round((if (isReverseAngle(trimmingModel.maskAngle)) originalHareSize.x else originalHareSize.y) / 2 * (resultScale / 100))

        // The offset, converted from frame-relative to mask-image coordinates by adding maskX.
        // Example: tx -50, maskX 30 and half-width 200 give 180.
        val currentNo_Tori_pos_x = currentTx + trimmingModel.maskX.toInt() + currentTori_pos_x
        val currentNo_Tori_pos_y = currentTy + trimmingModel.maskY.toInt() + currentTori_pos_y

        // Counts levels above minScaleLevel, so the lowest zoom saves 1.00 and four steps up save
        // 1.20. setInitScaleLevel reads this back.
        val currentAckamatsuScale = BigDecimal(1 + (currentScaleLevel - minScaleLevel) * INCREASE_RATE_BY_ONE_EXPANSION).setScale(2, RoundingMode.HALF_UP).toFloat()
        val maskAngle = trimmingModel.maskAngle

        return TrimmedModel(
            currentTx,
            currentTy,
            currentAckamatsuScale,
            currentNo_Tori_pos_x,
            currentNo_Tori_pos_y,
            resultScale,
            maskAngle
        )
    }

    companion object {
        const val INCREASE_RATE_BY_ONE_EXPANSION = 0.05 // 拡大ボタン一回押したときに増加するスケール

        /**
         * Upper limit for hareImageResizeScale, so the bitmap is never enlarged.
         */
        const val NO_CHANGE_SCALE = 1F

        // コンストラクタに渡した画像を表示するためにリサイズするときに縮小する最大サイズ。ヒープ領域を超えないようにする
        const val MAX_BYTES_DISPLAY_BITMAP = 5_000F
    }

    init {

        val viewTreeObserver = dummyView.viewTreeObserver

        onGlobalLayoutListener = OnGlobalLayoutListener {

            // The dummyView bounds are known only after layout, which is why all setup waits for
            // this callback.
            val fitKomaScale = calcKomaScale(
                RectF(
                    dummyView.left.toFloat(),
                    dummyView.top.toFloat(),
                    dummyView.left.toFloat() + dummyView.width,
                    dummyView.top.toFloat() + dummyView.height
                )
            ) // マスクとダミービューのサイズ比でフィット倍率計算
            komaScale = fitKomaScale.toFloat()

            // The fitting scale at the highest zoom level, so the shrunken bitmap is big enough
            // for the largest zoom.
            val fittingScale = BitmapResizeHelper.calcFittingScale(
                RectF(
                    0F,
                    0F,
                    originalHareSize.x,
                    originalHareSize.y
                ), trimmingModel, isReverseAngle(trimmingModel.maskAngle)
            ).toFloat() * (1 + scaleLevelLimit.toDouble() * INCREASE_RATE_BY_ONE_EXPANSION).toFloat()

            val matrix = Matrix()

            // This is the pixel scale the image would have on screen at maximum zoom; the bitmap
            // is shrunk to it, then capped below.
            hareImageResizeScale = komaScale * fittingScale

            if (hareImageResizeScale > NO_CHANGE_SCALE) { // 最大倍率指定など大きく表示しないと収まり切らない場合(差し替え画像＜マスク画像) リサイズしない
                hareImageResizeScale = NO_CHANGE_SCALE
            }

            // Caps scale * rowBytes at MAX_BYTES_DISPLAY_BITMAP. Example: rowBytes 10000 at scale
            // 0.8 gives 8000, so the scale becomes 0.5.
            if (hareImageResizeScale * hareImageBitmap.rowBytes > MAX_BYTES_DISPLAY_BITMAP) {
                hareImageResizeScale = MAX_BYTES_DISPLAY_BITMAP / hareImageBitmap.rowBytes
            }

            matrix.postScale(hareImageResizeScale, hareImageResizeScale) //TODO(bitmap生成後はリサイズ不可のため、scaleを上げる方法がない。生成時に最大になることを想定してscaleを大きめにしているがScaleTypeかなにかで改善できると思われる)
            hareImageView.setImageBitmap(
                Bitmap.createBitmap(
                    hareImageBitmap,
                    0,
                    0,
                    hareImageBitmap.width,
                    hareImageBitmap.height,
                    matrix,
                    true
                )
            )
            // Later steps use this size instead of the original size, because the shown bitmap is
            // this size.
            resizedHareSize =
                PointF(originalHareSize.x * hareImageResizeScale, originalHareSize.y * hareImageResizeScale)

            // The same mask with its width and height in screen pixels, used only to find the
            // lowest zoom level.
            val transformModel = TrimmingModel(
                trimmingModel.maskX,
                trimmingModel.maskY,
                (trimmingModel.maskWidth * fitKomaScale).toFloat(),
                (trimmingModel.maskHeight * fitKomaScale).toFloat(),
                trimmingModel.maskAngle,
                trimmingModel.maxScale
            )

            val fittingRect = RectF(
                0F,
                0F,
                resizedHareSize.x,
                resizedHareSize.y
            )

            val unchangeableFittingScale = BitmapResizeHelper.calcFittingScale(
                fittingRect, transformModel, isReverseAngle(trimmingModel.maskAngle)
            ).toFloat()

            // fittingRect is mapped in place to the size the image has at the unchangeable fitting
            // scale.
            val matrix2 = Matrix()
            matrix2.postScale(unchangeableFittingScale, unchangeableFittingScale)
            matrix2.mapRect(fittingRect)

            // The value returned here becomes the lowest level that zoomOut can reach and the base
            // for the saved scale.
            minScaleLevel =
                BitmapResizeHelper.calcScaleLevelUntilNotExistsMargin(
                    fittingRect,
                    transformModel
                ) // 枠の外側に隙間ができなくなる表示スケール

            // Order matters: the scale level and offset must exist before the frame rect is
            // computed, and the frame rect before the clamp and the first drawing.
            setInitScaleLevel(minScaleLevel)
            setInitHarePos()
            resizedKomaRect = calcFrameRect(komaScale.toDouble(), trimmingModel)
            addFrameLine(resizedKomaRect)

            translateAndScaleProductImage()
            adjustFramePosition()
            invalidateHareImage()

            // Removing the listener keeps later layouts from rebuilding the bitmap and resetting
            // the user's position.
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}
