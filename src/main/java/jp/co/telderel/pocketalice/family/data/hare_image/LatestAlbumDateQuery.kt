/*
 * Finds the latest shooting date string among thumbnail records by comparing their ymSatuei values
 * as integers.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * Realmからアルバムの一番最新の撮影日付を取得するクラス
 */
internal object LatestAlbumDateQuery {
    operator fun invoke(realm: Realm): String {
        // A missing ymSatuei counts as 19970101, and "20230105" beats "20221231". With no
        // thumbnails, last() throws NoSuchElementException, and a non-numeric date makes toInt
        // throw.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
            .findAll()
            .map { it.ymSatuei ?: "19970101" }
            .sortedWith(Comparator { s, s1 ->
                s.toInt().compareTo(s1.toInt())
            })
            .last()
    }
}
