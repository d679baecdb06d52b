/*
 * ImageInfo that keeps the given id and direction as they are and always reports ImageType.KE,
 * deriving nothing itself.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo

import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType

data class KeInfo(
    override val id: String,
    override val direction: ImageDirectionType?,
) : ImageInfo {
    override fun getImageInfoType(): ImageType = ImageType.KE
}
