/*
 * Fetches the hare image records whose id appears in pictureIdList, and passes the query through
 * the repository's filterHareIgnoreHKoma before running it.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

/**
 * Realmから写真IDリストに含まれるハレ画情報を取得するクラス
 *
 * @param pictureIdList 取得対象の写真IDリスト
 */
internal class HareImageDataWithoutImageByPictureIdListQuery(
    private val pictureIdList: List<String>,
    private val repository: HareImageRepositoryImpl
) {
    operator fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        // The results are copied into a plain List, and each matching record appears once even if
        // its id repeats in the input.
        return realm.where(HareImageInfoForRealm::class.java)
            .`in`("id", pictureIdList.toTypedArray())
            .let(repository::filterHareIgnoreHKoma)
            .findAll().toList()
    }
}
