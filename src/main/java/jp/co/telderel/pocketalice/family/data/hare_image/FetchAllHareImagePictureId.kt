/*
 * Reads every HareImageInfoForRealm record of one picture type and returns each one converted by
 * HareImageMapper.toHareImageInfoWithoutImageData, in the order Realm returns them.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

internal class FetchAllHareImagePictureId(private val pictureType: PictureType) : (Realm) -> List<HareImageInfo> {

    override fun invoke(realm: Realm): List<HareImageInfo> {
        // The pictureType field is matched as text, so the enum's value is turned into its string
        // form before comparing.
        val imageList = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", "${pictureType.value}")
            .findAll()

        return imageList.map { HareImageMapper.toHareImageInfoWithoutImageData(it) }
    }
}
