/*
 * Finds the preview record for a HareInfo, restricted to the preview picture type. Its takeDate,
 * shopCustomerCode, photoNumber, studioNumber and frameNumber are matched with the Realm fields
 * ymSatuei, cdKokyaku, noSatuei, noStudio and noKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * Realmを検索するクラス
 *
 * HareInfoからプレビュー用の情報を抽出する目的で使う
 *
 * @param hareInfo Realmのプレビュー用画像情報を取得する対象のハレ画情報
 */
internal class PreviewHareImageFromHareImageInfoQuery(private val hareInfo: HareInfo) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // findFirst returns null when nothing matches, and only the first record when several
        // share the same key.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.PREVIEW.value.toString())
            .and()
            .equalTo("ymSatuei", hareInfo.takeDate)
            .and()
            .equalTo("cdKokyaku", hareInfo.shopCustomerCode)
            .and()
            .equalTo("noSatuei", hareInfo.photoNumber)
            .and()
            .equalTo("noStudio", hareInfo.studioNumber)
            .and()
            .equalTo("noKoma", hareInfo.frameNumber)
            .findFirst()
    }
}
