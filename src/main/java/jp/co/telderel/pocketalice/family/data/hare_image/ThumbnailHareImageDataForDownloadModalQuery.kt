/*
 * Collects thumbnail HareImageInfoForRealm rows for a list of picture ids by running one filtered
 * query per id. Each result is appended to a single list.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

    /**
     * ダウンロードモーダルで指定した写真のRealm取得クエリクラスです。
     */
    internal class ThumbnailHareImageDataForDownloadModalQuery(
            val pictureIdList: List<String>,
            private val repository: HareImageRepositoryImpl
    ) : (Realm) -> List<HareImageInfoForRealm> {

        // IDごとに写真を取得してまとめる
        override fun invoke(realm: Realm): List<HareImageInfoForRealm> {
            // Results build up across the ids, so the output is grouped in pictureIdList order. A
            // repeated id adds its rows twice.
            val select = mutableListOf<HareImageInfoForRealm>()
            pictureIdList.forEach {
                repository.filterHareIgnoreHKoma(
                        realm.where(HareImageInfoForRealm::class.java)
                                .equalTo("pictureType", PictureType.THUMBNAIL.value.toString())
                                .and()
                                .equalTo("id", it))
                        .findAll()
                        .also { images ->
                            select.addAll(images)
                        }
            }
            // Elements are managed objects of the realm passed in; an empty id list returns an
            // empty list without any query.
            return select
        }
    }
