/*
 * Rebuilds each HareImage in the given list from its matching thumbnail record. The match uses
 * takeDate, shopCustomerCode, photoNumber, studioNumber and frameNumber against the stored key
 * fields.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * Realmを検索するクラス
 *
 * ハレ画リストの各要素に一致するサムネイル画像情報からHareImageを作る
 * 一致する情報がない要素はnullになる
 *
 * @param hareImageList 取得対象のハレ画リスト
 */
internal class ThumbnailHareImageDataByHareImageListWithoutImageDataWebQuery(private val hareImageList: List<HareImage>) {
    operator fun invoke(realm: Realm): List<HareImage?> {
        // The output has one entry per input, in the same order, and an entry is null when no
        // thumbnail matches: three inputs with one miss give a list of size three holding one
        // null. The input's cdSyohin is passed on, with 0 when it is null.
        return hareImageList.map { hareImage ->
            realm.where(HareImageInfoForRealm::class.java)
                .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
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
                .findFirst()?.let {
                    // Realmの情報からHareImageを作り直す
                    HareImage.getHareImageFromRealmImageInfo(it, hareImage.cdSyohin ?: 0)
                }
        }
    }
}
