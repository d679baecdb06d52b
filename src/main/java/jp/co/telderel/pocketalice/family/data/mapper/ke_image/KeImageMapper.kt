/*
 * Converts ke images between the domain KeImage and two Realm storage objects, one holding the raw
 * data and one holding a resized PNG copy, and builds the bitmap form that image merging uses.
 * Reading a stored record wraps a caller-supplied byte provider in a JpegImage instead of taking
 * the bytes directly. For merging, the resized bytes are decoded and the bitmap's shape picks its
 * direction type. Every function is stateless, and the private constructor prevents instances.
 */
package jp.co.telderel.pocketalice.family.data.mapper.ke_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.realm.entity.KeImageInfoForRealm
import jp.co.telderel.pocketalice.family.data.realm.entity.ResizedKeImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

class KeImageMapper private constructor() {
    companion object {
        fun convertTo(keImageInfoForRealm: KeImageInfoForRealm, function: () -> ByteArray): KeImage {
            return KeImage(
                JpegImage(function),
                keImageInfoForRealm.fileName,
                keImageInfoForRealm.id
            ).apply {
                // uploadFileName is assigned inside apply after construction, because it is not
                // passed to the KeImage constructor here.
                uploadFileName = keImageInfoForRealm.uploadedFileName
            }
        }

        @Throws(InstantiationException::class)
        fun convertToKeImageForImageMerge(keImageInfoForRealm: ResizedKeImageInfoForRealm): ImageMergeUseCaseImpl.KeImageForImageMerge {
            val bitmap: Bitmap = keImageInfoForRealm.rawByteArray.run {
                // decodeByteArray returns null when the bytes cannot be decoded, and that case
                // becomes the InstantiationException that the function declares.
                BitmapFactory.decodeByteArray(this, 0, this.size) ?: throw InstantiationException("bitmapの作成に失敗しました")
            }
            return ImageMergeUseCaseImpl.KeImageForImageMerge(
                keImageInfoForRealm.id,
                when {
                    bitmap.width == bitmap.height -> ImageDirectionType.SQUARE
                    bitmap.width > bitmap.height -> ImageDirectionType.CROSSWISE
                    else -> ImageDirectionType.LENGTHWISE
                },
                bitmap,
                ImageInfo.ImageType.KE)
        }

        fun convertTo(keImage: KeImage): KeImageInfoForRealm {
            // kbHoko is stored as an Int through value.toInt(), and the image bytes are taken from
            // the nested keImage's rawData.
            return KeImageInfoForRealm(
                keImage.id,
                keImage.keImage.rawData,
                keImage.fileName,
                keImage.kbHoko.value.toInt(),
                keImage.uploadFileName
            )
        }

        fun convertToResizedKeImage(keImage: KeImage): ResizedKeImageInfoForRealm {
            return keImage.resizeForTrimming().let { bitmap: Bitmap ->
                ByteArrayOutputStream().use {
                    // PNG is lossless, so the quality of 100 is only a hint; the entity is built
                    // inside use, so the stream's bytes are read before it is closed.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    ResizedKeImageInfoForRealm(
                        keImage.id,
                        it.toByteArray(),
                        keImage.fileName,
                        keImage.kbHoko.value.toInt(),
                        keImage.uploadFileName
                    )
                }
            }
        }
    }
}
