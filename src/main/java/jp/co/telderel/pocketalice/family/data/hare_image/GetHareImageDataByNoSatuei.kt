/*
 * Returns the stored image entities for one noSatuei after the repository's filterHareIgnoreHKoma
 * has narrowed the query.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

/**
 * 撮影ナンバー単位でハレの日画像情報を取得する
 */
internal class GetHareImageDataByNoSatuei(
    private val noSatuei: String,
    private val repository: HareImageRepositoryImpl
) : (Realm) -> List<HareImageInfoForRealm> {
    override fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        val where = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("noSatuei", noSatuei)
        val imageList = repository.filterHareIgnoreHKoma(where).findAll()
        // These are Realm entities rather than mapped HareImageInfo values, so they can be used
        // only while this Realm instance stays open.
        return imageList.toList()
    }
}
