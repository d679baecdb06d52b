/*
 * Looks up the single hare image record whose id equals pictureId.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

/**
 * Realmから写真IDに一致するハレ画情報を取得するクラス
 *
 * @param pictureId 取得対象の写真ID
 */
internal class HareImageDataByPictureIdQuery(private val pictureId: String) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // Returns null when nothing matches, and the first record in result order when several
        // records share the id.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("id", pictureId)
            .findAll().toList().firstOrNull()
    }
}
