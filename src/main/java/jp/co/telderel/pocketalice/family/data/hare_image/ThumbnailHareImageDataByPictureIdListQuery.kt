/*
 * Fetches thumbnail HareImageInfoForRealm rows whose id is any of the given picture ids, using one
 * in-condition rather than one query per id, after passing the query through
 * filterHareIgnoreHKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

    /**
     * 指定したリストに含まれるIDのサムネイルのRealm取得クエリクラスです。
     */
    internal class ThumbnailHareImageDataByPictureIdListQuery(
            val pictureIdList: List<String>,
            private val repository: HareImageRepositoryImpl
    ) : (Realm) -> List<HareImageInfoForRealm> {

        // 指定したIDの写真を取得する
        override fun invoke(realm: Realm): List<HareImageInfoForRealm> {
            // toList copies the live RealmResults into a plain Kotlin list, but its elements
            // remain managed objects of this realm; the order is not necessarily that of
            // pictureIdList.
            return repository.filterHareIgnoreHKoma(
                    realm.where(HareImageInfoForRealm::class.java)
                    .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
                    .and()
                    .`in`("id", pictureIdList.toTypedArray())
            ).findAll()
                    .toList()
        }
    }
