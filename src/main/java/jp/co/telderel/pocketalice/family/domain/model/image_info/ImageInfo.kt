/*
 * Defines what every image record shares: an id, a Bitmap, an ImageDirectionType and an ImageType
 * whose Int value maps back to its entry.
 */
package jp.co.telderel.pocketalice.family.domain.model.image_info

import android.graphics.Bitmap
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType

/**
 * KBIMAGE, KEIMAGEで共通するデータ
 */
interface ImageInfo {
    val id: String
    val rawData: Bitmap
    val kbHoko: ImageDirectionType
    val imageType: ImageType

    enum class ImageType(val value: Int) {
        HARE(0),
        KE(1),
        HARE_OR_KE(2);

        companion object {
            /**
             * Returns the entry whose value equals id; any other number, such as 3, throws
             * IllegalArgumentException instead of returning null.
             */
            fun of(id: Int): ImageType = ImageType.values().find { id == it.value }
                ?: throw IllegalArgumentException("${id}に一致するImageTypeは存在しません")
        }
    }
}
