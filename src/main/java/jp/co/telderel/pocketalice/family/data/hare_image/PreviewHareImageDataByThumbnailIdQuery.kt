/*
 * Resolves a thumbnail id to its preview record in two steps. The thumbnail is loaded first, and
 * then its five key fields are used to find the preview that shares them.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * Realmを検索するクラス
 *
 * サムネイル画像のIDからプレビュー用画像情報を取得する
 *
 * @param hareImageId 取得対象のハレ画情報のサムネイル画像のID
 */
internal class PreviewHareImageDataByThumbnailIdQuery(private val hareImageId: String) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // Both the type and the id must match, so an id that belongs to a preview yields no
        // thumbnail here.
        val thumbnail = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
            .and()
            .equalTo("id", hareImageId)
            .findFirst()
        // An unknown id ends the lookup with null before the second query runs.
        thumbnail ?: return null
        // Copying ymSatuei, cdKokyaku, noSatuei, noStudio and noKoma from the thumbnail pairs it
        // with the preview that has the same key.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.PREVIEW.value.toString())
            .and()
            .equalTo("ymSatuei", thumbnail.ymSatuei)
            .and()
            .equalTo("cdKokyaku", thumbnail.cdKokyaku)
            .and()
            .equalTo("noSatuei", thumbnail.noSatuei)
            .and()
            .equalTo("noStudio", thumbnail.noStudio)
            .and()
            .equalTo("noKoma", thumbnail.noKoma)
            .findFirst()
    }
}
