/*
 * Builds a Realm query for one picture type, lets the repository add its user condition, then runs
 * the query and maps each hit through HareImageMapper.toHareImageInfoWithoutImageData.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * 画像種別で絞り込み、isOnlyLoginUser に応じてユーザーで絞り込んだ画像情報を取得する
 */
internal class FetchAllHareImagePictureIdOnlyLoginUser(
    private val pictureType: PictureType,
    private val repository: HareImageRepositoryImpl,
    private val isOnlyLoginUser: Boolean
) : (Realm) -> List<HareImageInfo> {

    override fun invoke(realm: Realm): List<HareImageInfo> {
        val readQuery = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", "${pictureType.value}")

        // The query is passed on unrun so filterHareImageUser can add conditions to it; findAll
        // must come after that call, because it runs the query and later conditions would be
        // ignored.
        val imageList = repository.filterHareImageUser(readQuery, isOnlyLoginUser).findAll()
        return imageList.map { HareImageMapper.toHareImageInfoWithoutImageData(it) }
    }
}
