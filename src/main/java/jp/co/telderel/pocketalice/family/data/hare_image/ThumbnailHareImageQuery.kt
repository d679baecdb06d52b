/*
 * Loads every hare image record whose pictureType is the thumbnail value and copies them into a
 * plain List.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * Realmを検索するクラス
 *
 * サムネイル画像の情報だけ取得
 */
internal object ThumbnailHareImageQuery {
    operator fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        // The enum value is compared as a string via toString, and when there are no thumbnails
        // the result is an empty list.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
            .findAll()
            .toList()
    }
}
