/*
 * Maps each domain HareImageInfo to the stored thumbnail HareImageInfoForRealm whose ymSatuei,
 * cdKokyaku, noSatuei, noStudio and noKoma equal its takeDate, shopCustomerCode, photoNumber,
 * studioNumber and frameNumber. No repository filter is applied here.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

    /**
     * Hareのイメージ情報が一致するRealmのイメージ情報[HareImageInfoForRealm]を取得するクエリクラスです。
     */
    internal class ThumbnailHareImageRealmDataByHareImageListQuery(
            private val hareImageList: List<HareImageInfo>
    ) : (Realm) -> List<HareImageInfoForRealm?> {

        override fun invoke(realm: Realm): List<HareImageInfoForRealm?> {
            // map keeps one entry per input in the same order, so a key with no stored thumbnail
            // becomes null in its place rather than being dropped; for example, three inputs with
            // the second missing give row, null, row.
            return hareImageList.map {
                realm.where(HareImageInfoForRealm::class.java)
                        .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
                        .and()
                        .equalTo("ymSatuei", it.takeDate)
                        .and()
                        .equalTo("cdKokyaku", it.shopCustomerCode)
                        .and()
                        .equalTo("noSatuei", it.photoNumber)
                        .and()
                        .equalTo("noStudio", it.studioNumber)
                        .and()
                        .equalTo("noKoma", it.frameNumber)
                        .findFirst()
            }
        }
    }
