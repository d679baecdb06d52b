/*
 * Holds the bytes of a JPEG and produces a Bitmap turned upright according to the Exif orientation
 * tag inside those bytes. The bytes come from a function that runs once at construction, and the
 * result is kept in rawData. Equality and hashing use the contents of those bytes, not the
 * function. The orientation is parsed again from rawData on every read, and asBitmap decodes the
 * bytes and then applies a rotate or mirror matrix chosen from that orientation.
 */
package jp.co.telderel.pocketalice.family.common.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.util.Arrays

data class JpegImage(
    val function: () -> ByteArray
) {

    companion object {
        fun readExifOrientationFromRawData(rawData: ByteArray): ExifOrientation {
            val inputStream = ByteArrayInputStream(rawData)
            val bis = BufferedInputStream(inputStream)
            val exifInterface = ExifInterface(bis)
            // A JPEG with no orientation tag yields UNDEFINED, which leaves the bitmap unchanged.
            val exifOrientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            return ExifOrientation.of(exifOrientation)
        }
    }

    constructor(rawData: ByteArray) : this({ rawData })

    /**
     * Calls function exactly once, while the object is built, so any work or exception inside it
     * happens in the constructor.
     */
    val rawData: ByteArray = function()

    val orientation: ExifOrientation get() = readExifOrientationFromRawData(rawData)

    fun asBitmap(): Bitmap {
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.size)
        return rotateExifOrientation(bitmap)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JpegImage

        // Compares array contents; the generated data class equality would compare the function
        // property instead.
        if (!Arrays.equals(rawData, other.rawData)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(rawData)
    }

    private fun rotateExifOrientation(bitmap: Bitmap): Bitmap {
        val matrix = getRotatedMatrix(Matrix())
        // Passing true turns on filtering for smoother pixels under rotation; for NORMAL and
        // UNDEFINED the matrix is still identity.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun getRotatedMatrix(matrix: Matrix): Matrix {
        return when (orientation) {
            ExifOrientation.FLIP_HORIZONTAL -> matrix.apply { postScale(-1f, 1f) }
            ExifOrientation.ROTATE_180 -> matrix.apply { postRotate(180f) }
            ExifOrientation.FLIP_VERTICAL -> matrix.apply { postScale(1f, -1f) }
            ExifOrientation.ROTATE_90 -> matrix.apply { postRotate(90f) }
            ExifOrientation.ROTATE_270 -> matrix.apply { postRotate(-90f) }
            ExifOrientation.TRANSPOSE -> matrix.apply {
                postRotate(-90f)
                postScale(1f, -1f)
            }
            ExifOrientation.TRANSVERSE -> matrix.apply {
                postRotate(90f)
                postScale(1f, -1f)
            }
            ExifOrientation.NORMAL, ExifOrientation.UNDEFINED -> matrix
        }
    }

}
