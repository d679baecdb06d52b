/*
 * Returns the preview record paired with a thumbnail's HareImageInfo. Its takeDate,
 * shopCustomerCode, photoNumber, studioNumber and frameNumber are matched to the Realm fields
 * ymSatuei, cdKokyaku, noSatuei, noStudio and noKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * 与えられたThumbnailHareImageからPreviewのHareImageInfoForRealmを取得する
 *
 * @param hareImage Realmのプレビュー用画像情報を取得する対象のハレ画情報
 */
internal class PreviewHareImageDataByThumbnailHareImageQuery(private val hareImage: HareImageInfo) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // The pictureType condition limits hits to previews, so a thumbnail with the same key is
        // never returned, and null means no preview was found.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.PREVIEW.value.toString())
            .and()
            .equalTo("ymSatuei", hareImage.takeDate)
            .and()
            .equalTo("cdKokyaku", hareImage.shopCustomerCode)
            .and()
            .equalTo("noSatuei", hareImage.photoNumber)
            .and()
            .equalTo("noStudio", hareImage.studioNumber)
            .and()
            .equalTo("noKoma", hareImage.frameNumber)
            .findFirst()
    }
}
