/*
 * Maps the nine Exif orientation tag values from AndroidX ExifInterface onto named cases, so a raw
 * integer from image metadata becomes a case that a when expression can cover exhaustively.
 */
package jp.co.telderel.pocketalice.family.common.image

import androidx.exifinterface.media.ExifInterface

enum class ExifOrientation(val value: Int) {
    UNDEFINED(ExifInterface.ORIENTATION_UNDEFINED),
    NORMAL(ExifInterface.ORIENTATION_NORMAL),
    FLIP_HORIZONTAL(ExifInterface.ORIENTATION_FLIP_HORIZONTAL),
    ROTATE_180(ExifInterface.ORIENTATION_ROTATE_180),
    FLIP_VERTICAL(ExifInterface.ORIENTATION_FLIP_VERTICAL),
    ROTATE_90(ExifInterface.ORIENTATION_ROTATE_90),
    TRANSVERSE(ExifInterface.ORIENTATION_TRANSVERSE),
    TRANSPOSE(ExifInterface.ORIENTATION_TRANSPOSE),
    ROTATE_270(ExifInterface.ORIENTATION_ROTATE_270);

    companion object {
        /**
         * An integer matching none of the nine values throws IllegalArgumentException rather than
         * returning null.
         */
        fun of(value: Int) = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("範囲外の値が設定されました")
    }
}
