/*
 * Fetches thumbnail HareImageInfoForRealm rows whose ymSatuei, cdTenpo and noSatuei equal the
 * constructor values. The query is built unexecuted, passed through the repository's
 * filterHareIgnoreHKoma, and only the query that comes back is run with findAll.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import io.realm.RealmResults
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

    /**
     * 撮影日・店舗コード・撮影番号が一致するサムネイル画像を取得するクエリクラスです。
     */
    internal class ThumbnailHareImageByYmSatsueiCdTenpoNoSatsueiQuery(
            private val ymSatuei: String, // Hare撮影日
            private val cdTenpo: String, // Hare店舗コード
            private val noSatsuei: String, // Hare撮影番号
            private val repository: HareImageRepositoryImpl
    ) : (Realm) -> RealmResults<HareImageInfoForRealm> {
        override fun invoke(realm: Realm): RealmResults<HareImageInfoForRealm> {
            // pictureType is compared as the string form of PictureType.THUMBNAIL.value; the
            // returned RealmResults are live results bound to the given realm, so they must be
            // read while it is open.
            return repository.filterHareIgnoreHKoma(
                    realm.where(HareImageInfoForRealm::class.java)
                    .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
                    .and()
                    .equalTo("ymSatuei", ymSatuei)
                    .and()
                    .equalTo("cdTenpo", cdTenpo)
                    .and()
                    .equalTo("noSatuei", noSatsuei)
            ).findAll()
        }
    }
