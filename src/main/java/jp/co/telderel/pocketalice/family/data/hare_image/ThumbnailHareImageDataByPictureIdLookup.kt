/*
 * Looks up a single thumbnail HareImageInfoForRealm by its id. Unlike the list queries here, it
 * does not pass through any repository filter.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

    /**
     * 指定したIDのサムネイルデータを取得し、
     * Hareのイメージ情報をまとめた[HareImageInfoForRealm]として返します。
     */
    internal class ThumbnailHareImageDataByPictureIdLookup(
            private val pictureId: String
    ) : (Realm) -> HareImageInfoForRealm? {

        override fun invoke(realm: Realm): HareImageInfoForRealm? {
            // findFirst yields null when no thumbnail has this id, and only the first row if
            // several share it.
            return realm.where(HareImageInfoForRealm::class.java)
                    .equalTo("pictureType", PictureType.THUMBNAIL.value.toString()).and()
                    .equalTo("id", pictureId)
                    .findFirst()
        }
    }
