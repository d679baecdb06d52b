/*
 * Reads images of one picture type, filtered by the repository according to a nullable invitation
 * code, and maps each match through HareImageMapper.toHareImageInfoWithoutImageData.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

internal class FetchHareImagePictureIdByInvitation(
    private val pictureType: PictureType,
    private val repository: HareImageRepositoryImpl,
    private val invitation: String?
) : (Realm) -> List<HareImageInfo> {

    override fun invoke(realm: Realm): List<HareImageInfo> {
        val readQuery = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", "${pictureType.value}")

        // This calls the filterHareImageUser overload that takes the nullable invitation string,
        // which differs from the Boolean one. A null invitation is passed on as it is.
        val imageList = repository.filterHareImageUser(readQuery, invitation).findAll()
        return imageList.map { HareImageMapper.toHareImageInfoWithoutImageData(it) }
    }
}
