/*
 * Finds thumbnail images taken in the given shooting month string and facing the given direction,
 * and returns them mapped to HareImageInfo.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * 撮影日と方向が一致するプレビュー画像情報の取得
 */
internal class GetAllPreviewImageIdByTakeDate(
    private val ymSatuei: String,
    private val direction: ImageDirectionType
) : (Realm) -> List<HareImageInfo> {

    override fun invoke(realm: Realm): List<HareImageInfo> {
        // All three conditions must hold. The picture type is always THUMBNAIL whatever the caller
        // wants, ymSatuei must match the given string exactly, and kbHoko is compared with the
        // direction value as text.
        val imageList = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("ymSatuei", ymSatuei)
            .and()
            .equalTo("pictureType", "${PictureType.THUMBNAIL.value}")
            .and()
            .equalTo("kbHoko", "${direction.value}")
            .findAll()

        return imageList.map { HareImageMapper.toHareImageInfoWithoutImageData(it) }
    }
}
