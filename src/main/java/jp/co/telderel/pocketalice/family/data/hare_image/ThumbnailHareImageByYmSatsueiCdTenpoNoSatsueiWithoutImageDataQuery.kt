/*
 * Fetches thumbnail HareImageInfoForRealm rows that match a given ymSatuei, cdTenpo and noSatsuei.
 * The unexecuted query goes through the repository's filterHareIgnoreHKoma, and the query it
 * returns is run with findAll to give the final results.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import io.realm.RealmResults
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

    /**
     * 指定した情報をもとに、一致するサムネイルの[HareImageInfoForRealm]を取得するクエリクラスです。
     *
     * @param ymSatuei Hare撮影日
     * @param cdTenpo Hare店舗コード
     * @param noSatsuei Hare撮影番号
     * @param repository Hare画像情報リポジトリクラス
     */
    internal class ThumbnailHareImageByYmSatsueiCdTenpoNoSatsueiWithoutImageDataQuery(
            private val ymSatuei: String, // Hare撮影日
            private val cdTenpo: String, // Hare店舗コード
            private val noSatsuei: String, // Hare撮影番号
            private val repository: HareImageRepositoryImpl
    ) : (Realm) -> RealmResults<HareImageInfoForRealm> {

        /**
         * Every condition is joined with and, so a row must be a thumbnail and match all three
         * values; the constructor's noSatsuei is compared against the field spelled noSatuei. The
         * results stay bound to the realm passed in.
         */
        override fun invoke(realm: Realm): RealmResults<HareImageInfoForRealm> {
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
