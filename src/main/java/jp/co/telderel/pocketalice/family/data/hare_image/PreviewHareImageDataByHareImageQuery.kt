/*
 * Finds the preview record that shares a hare image's shooting key. The takeDate,
 * shopCustomerCode, photoNumber, studioNumber and frameNumber of the given HareImageInfo are
 * matched against ymSatuei, cdKokyaku, noSatuei, noStudio and noKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * Realmを検索するクラス
 *
 * HareImageInfoからプレビュー用の情報を抽出する目的で使う
 *
 * @param hareImageInfo Realmのプレビュー用画像情報を取得する対象のハレ画情報
 */
internal class PreviewHareImageDataByHareImageQuery(private val hareImageInfo: HareImageInfo) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // All six conditions must hold. findFirst gives null when no preview matches, and only the
        // first hit when several share the key.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.PREVIEW.value.toString())
            .and()
            .equalTo("ymSatuei", hareImageInfo.takeDate)
            .and()
            .equalTo("cdKokyaku", hareImageInfo.shopCustomerCode)
            .and()
            .equalTo("noSatuei", hareImageInfo.photoNumber)
            .and()
            .equalTo("noStudio", hareImageInfo.studioNumber)
            .and()
            .equalTo("noKoma", hareImageInfo.frameNumber)
            .findFirst()
    }
}
