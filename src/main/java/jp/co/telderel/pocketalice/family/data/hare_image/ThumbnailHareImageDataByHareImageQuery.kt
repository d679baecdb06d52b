/*
 * Finds the thumbnail record for a HareImageInfo by comparing its takeDate, shopCustomerCode,
 * photoNumber, studioNumber and frameNumber with ymSatuei, cdKokyaku, noSatuei, noStudio and
 * noKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * Realmからハレ画情報に一致するサムネイル画像情報を取得するクラス
 *
 * @param hareImageInfo 取得対象のサムネイルハレ画情報
 */
internal class ThumbnailHareImageDataByHareImageQuery(private val hareImageInfo: HareImageInfo) {
    operator fun invoke(realm: Realm): HareImageInfoForRealm? {
        // Restricting pictureType to thumbnails keeps a preview with the same key from being
        // returned. findFirst yields null on no match, and the first record when several match.
        return realm.where(HareImageInfoForRealm::class.java)
            .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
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
