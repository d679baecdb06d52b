/*
 * Wraps a JpegImage and its file name as an ImageInfo of type KE, with its direction fixed at
 * construction by comparing bitmap width and height. The companion factories name a downloaded
 * image either from the uploaded path or from a fresh UUID. isAvailable checks size, bytes and
 * extension against the given thresholds. generateFileName sets uploadFileName from fileName, a
 * token and the id. The two trimming helpers scale so that the long side becomes 640.
 */
package jp.co.telderel.pocketalice.family.domain.model.image_info

import android.graphics.Bitmap
import android.graphics.PointF
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType

class KeImage(
        val keImage: JpegImage,
        val fileName: String,
        id: String? = null) : ImageInfo {

    companion object {
        private const val TRIMMING_LONG_SIDE_LENGTH: Double = 640.0
        private val AVAILABLE_EXTENSIONS = listOf("jpg", "JPG", "jpeg", "JPEG")
        /**
         * Keeps everything after the last dot, so "a.jpg" gives "jpg"; with no dot, lastIndexOf is
         * -1 and the whole name comes back.
         */
        fun getExtension(fileName: String): String = fileName.substring(fileName.lastIndexOf(".") + 1)
        fun fromDownload(image: JpegImage, uploadedFileName: String): KeImage {
            val startIndex = 0
            // Trims the last path segment at its first underscore and keeps the extension, so
            // "dir/photo_x1.jpg" gives "photo.jpg"; a segment with no underscore makes substring
            // throw.
            val lastIndexOfUnderScore = uploadedFileName.split("/").last().indexOf("_")
            val downloadFileName = "${uploadedFileName.split("/").last().substring(startIndex, lastIndexOfUnderScore)}.${getExtension(uploadedFileName.split("/").last())}"
            val keImage = KeImage(image, downloadFileName)
            // fileName holds the shortened name, while uploadFileName keeps the full path given.
            keImage.uploadFileName = uploadedFileName
            return keImage
        }
        // 追加注文のKEIMAGEをDLする
        fun fromDownloadForAdditionalOrder(image: JpegImage): KeImage {
            // One random UUID serves as both the id and the base of the ".jpg" file name.
            val partialUuid = UUID.randomUUID().toString()
            val downloadFileName = partialUuid + ".jpg"
            return KeImage(image, downloadFileName, id = partialUuid)
        }

        /**
         * 画像のチェック閾値
         * @property maxByteSize 画像の最大データサイズ(バイト)
         * @property minWidth 画像の最小幅(ピクセル)
         * @property minHeight 画像の最小高さ(ピクセル)
         */
        class ThresholdCheckParameter(
                val maxByteSize: Int,
                val minWidth: Int,
                val minHeight: Int
        )

        /**
         * isAvailable returns one of these; Unavailable carries the thresholds that were applied.
         */
        interface AvailableResult
        class Available : AvailableResult
        class Unavailable(val thresholdCheckParameter: ThresholdCheckParameter) : AvailableResult
    }


    /**
     * When no id was passed, a random UUID is created on the first read and the same value is
     * returned afterwards.
     */
    override val id: String
        get() {
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
            }
            return this.uuid as String
        }
    override val kbHoko: ImageDirectionType
        get() = this.imageDirection
    override val rawData: Bitmap
        get() = this.keImage.asBitmap()
    override val imageType: ImageInfo.ImageType
        get() = ImageInfo.ImageType.KE

    var uploadFileName: String? = null

    private var uuid: String? = id
    private var imageDirection: ImageDirectionType = ImageDirectionType.LENGTHWISE

    /**
     * The direction stays LENGTHWISE unless the bitmap is strictly wider than tall, so a square
     * image counts as LENGTHWISE.
     */
    init {
        val bitmap = keImage.asBitmap()
        if (bitmap.width > bitmap.height) {
            imageDirection = ImageDirectionType.CROSSWISE
        }
    }

    /**
     * KEIMAGEが閾値を満たすかどうかを返す
     * @param thresholdCheckParameter チェック用の閾値
     * @return 閾値を満たせばAvailable, 満たさなければUnavailableが返る
     */
    fun isAvailable(thresholdCheckParameter: ThresholdCheckParameter): AvailableResult {
        val isValidPixels = this.rawData.width >= thresholdCheckParameter.minWidth && this.rawData.height >= thresholdCheckParameter.minHeight
        // The byte limit is checked against the encoded JPEG data, not the decoded bitmap.
        val isValidByte = this.keImage.rawData.size <= thresholdCheckParameter.maxByteSize

        // All three checks must pass; for example, a 2000x1500 image of 3,000,000 bytes fails
        // against a maxByteSize of 2,000,000.
        return if (isValidPixels && isValidByte && isAvailableExtension()) {
            Available()
        } else {
            Unavailable(thresholdCheckParameter)
        }
    }

    fun generateFileName(token: String) {
        // Underscores in id become hyphens and its first 13 characters are dropped, so "photo.jpg"
        // with token "T" gives "photo_T" plus the last 23 UUID characters plus ".jpg"; an id
        // shorter than 13 characters throws.
        val fileName = getFileNameWithoutExtension() + "_" + token + id.replace("_", "-").substring(13) + "." + getExtension()
        uploadFileName = fileName
    }

    interface UploadResult

    data class UploadSuccess(val cd: String, val cdFile: String) : UploadResult

    data class UploadFailure(val message: String) : UploadResult


    fun resizeForTrimming(): Bitmap {
        val rawData = this.rawData

        // 長辺がTRIMMING_LONG_SIDE_LENGTHになるように縮小・拡大する

        val long = if (rawData.width > rawData.height) rawData.width else rawData.height
        // Converting the double through toString keeps its printed decimal; for example, 1280x960
        // gives a scale of 0.5 and a size of 640x480.
        val scale = BigDecimal((TRIMMING_LONG_SIDE_LENGTH / long).toString())
        val newWidth = BigDecimal(rawData.width.toString()).multiply(scale)
        val newHeight = BigDecimal(rawData.height.toString()).multiply(scale)
        return Bitmap.createScaledBitmap(
                rawData,
                newWidth.setScale(2, RoundingMode.HALF_UP).toInt(),
                newHeight.setScale(2, RoundingMode.HALF_UP).toInt(),
                true
        )
    }

    /**
     * Uses the same scale as resizeForTrimming but returns unrounded floats, which can differ by a
     * fraction from the integer size of the scaled bitmap.
     */
    fun resizedPointForTrimming(): PointF {
        val rawData = this.rawData
        val long = (if (rawData.width > rawData.height) rawData.width else rawData.height).toDouble()
        val scale: Double = (TRIMMING_LONG_SIDE_LENGTH / long)
        val newWidth = (rawData.width * scale).toFloat()
        val newHeight = (rawData.height * scale).toFloat()
        return PointF(newWidth, newHeight)
    }

    private fun getFileNameWithoutExtension(): String {
        // Strips from the first dot onward, so "a.b.jpg" becomes "a", while getExtension returns
        // "jpg".
        val regex = Regex("""\..*$""") // 拡張子を正規表現
        return fileName.replace(regex, "")
    }

    private fun getExtension(): String {
        return getExtension(fileName)
    }

    private fun isAvailableExtension(): Boolean {
        // This matches the text anywhere in the name, not only at the end, so "x.jpg.png" also
        // passes.
        return AVAILABLE_EXTENSIONS.any {
            fileName.lastIndexOf(it) != -1
        }
    }
}
