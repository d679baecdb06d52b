/*
 * Produces data-layer HareImageInfo values for the thumbnails that match the ymSatuei, cdTenpo and
 * noSatuei held in specifyingData. The Realm query passes through the repository twice, first
 * filterHareIgnoreHKoma and then filterHareImageUser with the invitation code. The query that
 * comes back is run with findAll, and each row is converted by HareImageMapper. The imported
 * HareImageInfo is the data-layer entity, not the domain model of the same name.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage

    /**
     * 指定条件に一致するHareのサムネイルを招待コードで絞り込み、画像データなしで取得するクエリクラスです。
     *
     * @param specifyingData Hareの指定情報
     * @param repository Hare画像情報リポジトリクラス
     * @param cdInvitation 招待コード
     */
    internal class ThumbnailHareImageWithoutImageDataBySpecifyingQuery(
            private val specifyingData: DataSpecifyingHareImage, // Hareの指定情報
            private val repository: HareImageRepositoryImpl,
            private val cdInvitation: String?
    ) : (Realm) -> List<HareImageInfo> {

        override fun invoke(realm: Realm): List<HareImageInfo> {
            // The outer filter receives the query that filterHareIgnoreHKoma returns, so the two
            // filters run in this order; cdInvitation is passed through as is, including null.
            return repository.filterHareImageUser(
                    repository.filterHareIgnoreHKoma(
                            realm.where(HareImageInfoForRealm::class.java)
                                    .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
                                    .and()
                                    .equalTo("ymSatuei", specifyingData.ymSatuei)
                                    .and()
                                    .equalTo("cdTenpo", specifyingData.cdTenpo)
                                    .and()
                                    .equalTo("noSatuei", specifyingData.noSatuei)
                    ),
                    cdInvitation
            ).findAll()
                    .map {
                        // Each row becomes a HareImageInfo built without image data. map returns a
                        // new list rather than the live RealmResults.
                        HareImageMapper.toHareImageInfoWithoutImageData(it)

                    }
        }

    }
