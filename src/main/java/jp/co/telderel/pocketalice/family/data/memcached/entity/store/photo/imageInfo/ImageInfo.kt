/*
 * Sealed common type for image references, where each one has an optional direction, a string id
 * and an ImageType tag.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo

import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType

sealed interface ImageInfo {
    val direction: ImageDirectionType?
    val id: String
    fun getImageInfoType(): ImageType
}
